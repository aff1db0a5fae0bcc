// CameraX's Logger (androidx.camera.core.Logger, a stand-in) under the name the build gives it.
package app.pigeon;

import androidx.camera.core.Logger;

public final class DebugFlags {
  private DebugFlags() {}

  public static void debug(String tag, String message) {
    Logger.debug(tag, message);
  }

  public static void warn(String tag, String message) {
    Logger.warn(tag, message);
  }

  public static void warn(String tag, String message, Throwable error) {
    Logger.warn(tag, message, error);
  }

  public static void error(String tag, String message, Throwable error) {
    Logger.error(tag, message, error);
  }

  public static void logFailure(String tag, String message, Throwable error) {
    Logger.error(tag, message, error);
  }
}
