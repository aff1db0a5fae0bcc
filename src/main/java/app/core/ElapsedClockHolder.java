/*
 * Chooses one ElapsedClock at class load and shares it through clock. Mode 0 is used when the
 * nanosecond clock is available, mode 1 otherwise.
 */
package app.core;

import android.os.SystemClock;

public abstract class ElapsedClockHolder {
    public static final ElapsedClock clock;

    // Falls back to millisecond precision where elapsedRealtimeNanos is unavailable.
    static {
        ElapsedClock elapsedClock;
        try {
            // This is a probe call. If it throws for any reason, the catch switches to the
            // millisecond clock.
            SystemClock.elapsedRealtimeNanos();
            elapsedClock = new ElapsedClock(0);
        } catch (Throwable unused) {
            SystemClock.elapsedRealtime();
            elapsedClock = new ElapsedClock(1);
        }
        clock = elapsedClock;
    }
}
