package io.appmetrica.analytics.impl;

import android.util.Log;

/** Stand-in for an AppMetrica internal reporter's deferred calls (analytics is not rebuilt): they go to the log. */
public final class M9 {
    public static void a(sg_2 session, Ag event) {
        Log.i("AppMetrica", "report " + event);
    }

    public static void a(M9 reporter, sg_2 session) {
        Log.i("AppMetrica", "session " + session);
    }
}
