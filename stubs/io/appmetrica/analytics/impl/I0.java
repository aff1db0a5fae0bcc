package io.appmetrica.analytics.impl;

import android.util.Log;

/** Stand-in for an AppMetrica internal plugin-error reporter (analytics is not rebuilt): reports go to the log. */
public final class I0 {
    public static void a(I0 reporter, String identifier, String message, String stacktrace) {
        Log.i("AppMetrica", "plugin error " + identifier + ": " + message);
    }
}
