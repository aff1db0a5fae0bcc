// Tink's outlined "throw new IOException(message)", thrown from callers that do not declare it.
package errors;

import java.io.IOException;

public final class IoFailures {
  private IoFailures() {}

  public static void raise(String message) {
    IoFailures.<RuntimeException>sneakyThrow(new IOException(message));
  }

  @SuppressWarnings("unchecked")
  private static <T extends Throwable> void sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
