// Tink's AES-SIV key check (subtle.AesSiv.create): only 64-byte keys are valid.
package siv;

import com.google.crypto.tink.daead.AesSivParameters;
import java.security.InvalidKeyException;

public final class SivChecks {
  private SivChecks() {}

  public static void validate(AesSivParameters parameters) throws InvalidKeyException {
    if (parameters.getKeySizeBytes() != 64) {
      throw new InvalidKeyException("invalid key size: " + parameters.getKeySizeBytes()
          + " bytes; key must have 64 bytes");
    }
  }
}
