// Tink's outlined "throw new GeneralSecurityException(message)", named like a logger.
package errors;

import java.security.GeneralSecurityException;

public final class ErrorLog {
  private ErrorLog() {}

  public static void fail(String message) throws GeneralSecurityException {
    throw new GeneralSecurityException(message);
  }
}
