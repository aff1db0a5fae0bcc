// Tink's AES-SIV key check (subtle.AesSiv.create): only 64-byte keys are valid.
package siv;

import java.security.InvalidKeyException;

public final class SivChecks {
  private SivChecks() {}

  public static void validate(SivParameters parameters) throws InvalidKeyException {
    if (parameters.keySizeBytes != 64) {
      throw new InvalidKeyException("invalid key size: " + parameters.keySizeBytes + " bytes; key must have 64 bytes");
    }
  }
}
