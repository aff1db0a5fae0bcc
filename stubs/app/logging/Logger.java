// Kotlin's outlined require()/check() failures, as the Okio copy calls them.
package app.logging;

public final class Logger {
  private Logger() {}

  public static void failRequirement(String message) {
    throw new IllegalArgumentException(message);
  }

  public static void failCheck(String message) {
    throw new IllegalStateException(message);
  }
}
