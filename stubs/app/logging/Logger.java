// Kotlin's outlined require()/check() failures, as the Okio copy calls them, and ExifInterface's
// outlined IOException; an instance is the push SDK's logger.
package app.logging;

import java.io.IOException;

public final class Logger {
  private final String tag;

  private Logger() {
    this("Logger");
  }

  /** The push SDK's logger, writing to the device log under the tag. */
  public Logger(String tag) {
    this.tag = tag;
  }

  public void info(String message) {
    android.util.Log.i(tag, message);
  }

  public void warn(String message, Throwable error) {
    android.util.Log.w(tag, message, error);
  }

  public void error(String message, Throwable error) {
    android.util.Log.e(tag, message, error);
  }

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
