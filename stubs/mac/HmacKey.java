// This build's name for Tink's HMAC keys (HmacKey, HmacPrfKey): the key bytes.
package mac;

import secret.SecretBytes;

public final class HmacKey extends keys.CryptoKey {
  public final SecretBytes keyBytes;

  public HmacKey(SecretBytes keyBytes) {
    this.keyBytes = keyBytes;
  }

  @Override
  public com.google.crypto.tink.Parameters getParameters() {
    return null;
  }

  @Override
  public Integer getIdRequirementOrNull() {
    return null;
  }

  @Override
  public boolean equalsKey(com.google.crypto.tink.Key other) {
    return other instanceof HmacKey && ((HmacKey) other).keyBytes.equalsSecretBytes(keyBytes);
  }
}
