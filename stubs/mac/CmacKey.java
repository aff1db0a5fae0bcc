// This build's name for Tink's AES-CMAC keys (AesCmacKey, AesCmacPrfKey): parameters and key bytes.
package mac;

import secret.SecretBytes;

public final class CmacKey extends keys.CryptoKey {
  public final Parameters parameters;
  public final SecretBytes keyBytes;

  public CmacKey(SecretBytes keyBytes) {
    this.keyBytes = keyBytes;
    // Any key length is taken, with no check; Tink's AES-CMAC parameters accept only 16- or
    // 32-byte keys and throw otherwise.
    this.parameters = new Parameters(keyBytes.toByteArray().length);
  }

  @Override
  public Parameters getParameters() {
    return parameters;
  }

  @Override
  public Integer getIdRequirementOrNull() {
    return null;
  }

  @Override
  public boolean equalsKey(com.google.crypto.tink.Key other) {
    return other instanceof CmacKey && ((CmacKey) other).keyBytes.equalsSecretBytes(keyBytes);
  }

  public static final class Parameters extends api.Parameters {
    public final int keySizeBytes;

    Parameters(int keySizeBytes) {
      this.keySizeBytes = keySizeBytes;
    }

    @Override
    public boolean hasIdRequirement() {
      return false;
    }
  }
}
