// Tink's PrfAesCmacConscrypt: AES-CMAC from a security provider's "AESCMAC" Mac.
package engines;

import com.google.crypto.tink.prf.Prf;
import java.security.GeneralSecurityException;
import java.security.Provider;
import java.util.Arrays;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import mac.CmacKey;

public final class ProviderCmac implements Prf {
  private final SecretKeySpec key;
  private final Provider provider;

  private ProviderCmac(SecretKeySpec key, Provider provider) {
    this.key = key;
    this.provider = provider;
  }

  public static ProviderCmac create(CmacKey key, Provider provider) throws GeneralSecurityException {
    Mac.getInstance("AESCMAC", provider);
    return new ProviderCmac(new SecretKeySpec(key.keyBytes.toByteArray(), "AES"), provider);
  }

  @Override
  public byte[] compute(byte[] data, int outputLength) throws GeneralSecurityException {
    if (outputLength > 16) {
      throw new java.security.InvalidAlgorithmParameterException("outputLength must not be larger than 16");
    }
    Mac mac = Mac.getInstance("AESCMAC", provider);
    mac.init(key);
    return Arrays.copyOf(mac.doFinal(data), outputLength);
  }
}
