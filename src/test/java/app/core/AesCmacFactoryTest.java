/*
 * Checks the CMAC built from a 32-byte AES key against a fixed 16-byte tag for one 16-byte
 * message.
 */
package app.core;

import static org.junit.Assert.assertEquals;

import com.google.crypto.tink.subtle.Hex;
import org.junit.Test;

public class AesCmacFactoryTest {
  /** NIST SP 800-38B, AES-256 example with a 16-byte message. */
  @Test
  public void prfComputesAesCmac() throws Exception {
    ud.AesCmacPrfKey key = new ud.AesCmacPrfKey(Hex.decode("603deb1015ca71be2b73aef0857d77811f352c073b6108d72d9810a30914dff4"));
    // compute is asked for 16 bytes, one full AES block.
    assertEquals("28a7023f452e8f82bd4bf28d8c37c35c",
        Hex.encode(AesCmacFactory.createCmac(key).compute(Hex.decode("6bc1bee22e409f96e93d7e117393172a"), 16)));
  }
}
