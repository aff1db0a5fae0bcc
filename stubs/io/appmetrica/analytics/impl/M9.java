package io.appmetrica.analytics.impl;

import android.util.Log;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for an AppMetrica internal reporter's deferred calls (analytics is not rebuilt): an event is
 * kept in the session until the reporter sends the pending events, which it keeps; all goes to the log.
 */
public final class M9 {
    public final List<Ag> sent = new ArrayList<>();

    public static void a(sg_2 session, Ag event) {
        if (!session.activated) {
            Log.w("AppMetrica", "not activated: event " + event + " dropped");
        } else if (event.name == null || event.name.isEmpty()) {
            Log.w("AppMetrica", "event without a name dropped");
        } else {
            session.pending.add(event);
            Log.i("AppMetrica", "report " + event);
        }
    }

    public static void a(M9 reporter, sg_2 session) {
        reporter.sent.addAll(session.pending);
        Log.i("AppMetrica", "sent " + session.pending.size() + " events: " + session.pending);
        session.pending.clear();
    }
}
