// Stand-in for Tink's software AES-CMAC PRF (subtle.PrfAesCmac), which it hands on to.
package vd;

import com.google.crypto.tink.subtle.PrfAesCmac;
import java.security.GeneralSecurityException;

public final class SoftwareAesCmacPrf implements com.google.crypto.tink.prf.Prf {
  private final byte[] key;

  public SoftwareAesCmacPrf(byte[] key) {
    this.key = key.clone();
  }

  @Override
  public byte[] compute(byte[] input, int outputLength) throws GeneralSecurityException {
    return new PrfAesCmac(key).compute(input, outputLength);
  }
}
