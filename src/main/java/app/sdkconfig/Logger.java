package app.sdkconfig;

import android.util.Log;

/** The SDK's error log: the holders log an unset config and go on with null. */
public final class Logger {
    private Logger() {}

    public static void error(String message) {
        Log.e("VkpnsClientSdk", message);
    }
}
