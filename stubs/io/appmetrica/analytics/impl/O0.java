package io.appmetrica.analytics.impl;

import android.util.Log;
import io.appmetrica.analytics.plugins.PluginErrorDetails;

/** Stand-in for an AppMetrica internal plugin-error reporter (analytics is not rebuilt): reports go to the log. */
public final class O0 {
    public static void a(O0 reporter, String identifier, String message, PluginErrorDetails details) {
        Log.i("AppMetrica", "plugin error " + identifier + ": " + message);
    }

    public static void a(O0 reporter, PluginErrorDetails details, String message) {
        Log.i("AppMetrica", "plugin error: " + message);
    }
}
