// Stands for webview_flutter's pigeon proxy API registrar (handleError: its logError).
package common;

import android.util.Log;

public class Snapshot {
    public static void handleError(Throwable exception) {
        Log.e("PigeonProxyApiRegistrar", exception.getClass().getSimpleName() + ", Message: " + exception.getMessage() + ", Stacktrace: " + Log.getStackTraceString(exception));
    }
}
