package app.player;

import androidx.lifecycle.x0_2;

import gi.f_2;
import gi.g_2;
import gi.h_2;

import gk.e_2;

import java.util.concurrent.atomic.AtomicReference;

public final class EventSubscription implements g_2 {

    public h_2 subscription;

    public EventSubscription(f_2 messenger, String name) {
        new x0_2(messenger, name).L(new e_2(3, this));
    }

    public final void cancel() {
        h_2 sub = this.subscription;
        if (sub != null) {
            x0_2 ownerRepo = sub.b;
            // getAndSet lets this clear run at most once, and only while this subscription is
            // still the one its owner holds.
            if (!sub.a.getAndSet(true) && ((AtomicReference) ownerRepo.c).get() == sub) {
                x0_2 repo = (x0_2) ownerRepo.d;
                ((f_2) repo.b).b((String) repo.c, null);
            }
        }
    }
}
