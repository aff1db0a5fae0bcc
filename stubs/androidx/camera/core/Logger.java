// Stand-in for CameraX's androidx.camera.core.Logger (AAR only), handing on to android.util.Log.
package androidx.camera.core;

import android.util.Log;

/**
 * Always logs; CameraX's Logger first checks a minimum logging level.
 */
public final class Logger {
  private Logger() {}

  public static void debug(String tag, String message) {
    Log.d(tag, message);
  }

  public static void warn(String tag, String message) {
    Log.w(tag, message);
  }

  public static void warn(String tag, String message, Throwable error) {
    Log.w(tag, message, error);
  }

  public static void error(String tag, String message, Throwable error) {
    Log.e(tag, message, error);
  }
}
