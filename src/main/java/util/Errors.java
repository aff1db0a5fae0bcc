package util;

import android.util.Log;

import java.util.Arrays;
import java.util.List;

import plugin.rustore.PluginException;

/** Pigeon's error reply: the list [code, message, details] the Dart side turns into an exception. */
public final class Errors {
    public static List<Object> wrap(Throwable exception) {
        if (exception instanceof PluginException) {
            PluginException error = (PluginException) exception;
            return Arrays.asList(error.code, error.message, error.details);
        }
        return Arrays.asList(exception.getClass().getSimpleName(), exception.toString(),
                "Cause: " + exception.getCause() + ", Stacktrace: " + Log.getStackTraceString(exception));
    }
}
