// R8's name in this build for Tink's software AES-CMAC PRF (subtle.PrfAesCmac), which it hands on to.
package vd;

import com.google.crypto.tink.subtle.PrfAesCmac;
import java.security.GeneralSecurityException;

public final class a_2 implements ud.c_2 {
  private final byte[] key;

  public a_2(byte[] key) {
    this.key = key.clone();
  }

  @Override
  public byte[] compute(byte[] input, int outputLength) throws GeneralSecurityException {
    return new PrfAesCmac(key).compute(input, outputLength);
  }
}
