package logging;

/** Outlined throw helpers. */
public final class Logger {
  private static final Logger INSTANCE = new Logger();

  private Logger() {}

  /** WorkManager's Logger.get(): the one logger. */
  public static Logger get() {
    return INSTANCE;
  }

  /** WorkManager's Logger.debug: a debug line under the tag. */
  public void debug(String tag, String message) {
    android.util.Log.d(tag, message);
  }

  /** Kotlin's error(): throws IllegalStateException with the message. */
  public static void error(String message) {
    throw new IllegalStateException(message);
  }

  /** flutter_contacts' requireDataId: throws IllegalStateException with the message. */
  public static void warn(String message) {
    throw new IllegalStateException(message);
  }
}
