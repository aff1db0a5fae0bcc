package io.appmetrica.analytics.impl;

import android.util.Log;

/** Stand-in for an AppMetrica internal list reporter (analytics is not rebuilt): its reports go to the log. */
public final class qd_2 {
    public static void a(qd_2 reporter, java.util.List<?> items) {
        Log.i("AppMetrica", "items " + items);
    }
}
