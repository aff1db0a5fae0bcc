/*
 * Writes one debug log line, using a tag prefixed with "TransportRuntime." and a message formatted
 * with one argument.
 */
package app.core;

import android.util.Log;

public abstract class TransportLogger {
    public static void debug(String tag, String format, Object arg) {
        Log.d("TransportRuntime.".concat(tag), String.format(format, arg));
    }
}
