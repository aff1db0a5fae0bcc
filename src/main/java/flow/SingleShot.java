package flow;

import java.util.concurrent.atomic.AtomicBoolean;

/** Lets one outcome through: pending turns false once it has been taken. */
public final class SingleShot {
    public final AtomicBoolean pending = new AtomicBoolean(true);
}
