package io.appmetrica.analytics.impl;

import android.util.Log;

/** Stand-in for an AppMetrica internal deferred call (analytics is not rebuilt): the user profile id that it sets. */
public final class Pa {
    public final String userProfileId;

    public Pa(String userProfileId) {
        this.userProfileId = userProfileId;
    }

    public Pa() {
        this(null);
    }

    public static void a(sg_2 session, Pa call) {
        session.userProfileId = call.userProfileId;
        Log.i("AppMetrica", "user profile id " + call.userProfileId);
    }
}
