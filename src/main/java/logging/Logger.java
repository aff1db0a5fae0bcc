package logging;

/** Outlined throw helpers. */
public final class Logger {
  private Logger() {}

  /** Kotlin's error(): throws IllegalStateException with the message. */
  public static void error(String message) {
    throw new IllegalStateException(message);
  }

  /** flutter_contacts' requireDataId: throws IllegalStateException with the message. */
  public static void warn(String message) {
    throw new IllegalStateException(message);
  }
}
