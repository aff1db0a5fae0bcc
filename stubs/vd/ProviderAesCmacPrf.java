// Stand-in for Tink's PrfAesCmacConscrypt: AES-CMAC from a provider's "AESCMAC" Mac;
// c is its FIPS standing.
package vd;

import com.google.crypto.tink.config.internal.TinkFipsUtil;
import java.security.GeneralSecurityException;
import java.security.Provider;
import java.util.Arrays;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class ProviderAesCmacPrf implements com.google.crypto.tink.prf.Prf {
  public static final TinkFipsUtil.AlgorithmFipsCompatibility c = TinkFipsUtil.AlgorithmFipsCompatibility.ALGORITHM_NOT_FIPS;
  private final SecretKeySpec key;
  private final Provider provider;

  public ProviderAesCmacPrf(byte[] key, Provider provider) {
    this.key = new SecretKeySpec(key, "AES");
    this.provider = provider;
  }

  @Override
  public byte[] compute(byte[] input, int outputLength) throws GeneralSecurityException {
    if (outputLength > 16) {
      throw new java.security.InvalidAlgorithmParameterException("outputLength must not be larger than 16");
    }
    Mac mac = Mac.getInstance("AESCMAC", provider);
    mac.init(key);
    return Arrays.copyOf(mac.doFinal(input), outputLength);
  }
}
