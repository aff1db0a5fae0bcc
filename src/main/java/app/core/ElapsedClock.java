/*
 * Reports time elapsed since boot in nanoseconds, using the clock source chosen by mode.
 */
package app.core;

import android.os.SystemClock;

public final class ElapsedClock {
    public final int mode;

    public ElapsedClock(int mode) {
        this.mode = mode;
    }

    public final long getElapsedNanos() {
        switch (mode) {
            case 0:
                return SystemClock.elapsedRealtimeNanos();
            default:
                // The millisecond clock is scaled up, so 1500 ms becomes 1,500,000,000 ns and the
                // precision stays at 1 ms.
                return SystemClock.elapsedRealtime() * 1000000;
        }
    }
}
