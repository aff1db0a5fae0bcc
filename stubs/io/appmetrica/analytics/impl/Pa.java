package io.appmetrica.analytics.impl;

import android.util.Log;

/** Stand-in for an AppMetrica internal deferred call (analytics is not rebuilt): it goes to the log. */
public final class Pa {
    public static void a(sg_2 session, Pa call) {
        Log.i("AppMetrica", "call " + call);
    }
}
