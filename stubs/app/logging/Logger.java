// Kotlin's outlined require()/check() failures, as the Okio copy calls them, and ExifInterface's
// outlined IOException.
package app.logging;

import java.io.IOException;

public final class Logger {
  private Logger() {}

  public static void failRequirement(String message) {
    throw new IllegalArgumentException(message);
  }

  public static void failCheck(String message) {
    throw new IllegalStateException(message);
  }

  public static void failIo(String message) throws IOException {
    throw new IOException(message);
  }
}
