// Stand-in for CameraX's Logger.w: hands on to android.util.Log.
package app.pigeon;

import android.util.Log;

public final class DebugFlags {
    private DebugFlags() {}

    public static void warn(String tag, String message, Throwable t) {
        Log.w(tag, message, t);
    }
}
