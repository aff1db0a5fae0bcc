// Stand-in for CameraX's androidx.camera.core.Logger (AAR only), handing on to android.util.Log.
package androidx.camera.core;

import android.util.Log;

public final class Logger {
  private Logger() {}

  public static void debug(String tag, String message) {
    Log.d(tag, message);
  }
}
