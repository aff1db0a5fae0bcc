package io.appmetrica.analytics.impl;

import android.util.Log;

/** Stand-in for an AppMetrica internal reporter (analytics is not rebuilt): its reports go to the log. */
public final class Ub {
    public static void a(Ub reporter, Y value) {
        Log.i("AppMetrica", "value " + value);
    }
}
