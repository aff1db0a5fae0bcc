/*
 * Adds to base the span e minus s, wrapped to 32 bits, multiplied by 1000000 and divided by
 * groupsSize, rounded down.
 */
package app.core;

import androidx.media3.common.util.Util;

import java.math.RoundingMode;

public abstract class TimestampUtils {
    public static final long addScaledDuration(long base, long e, long s, int groupsSize) {
        String logTag = Util.TAG;
        long maxFrameTimeRaw = 4294967295L;
        // With s 4294967290 and e 5, the wrapped span is 11.
        return base + Util.scaleLargeValue(e - s & maxFrameTimeRaw, 1000000L, groupsSize, RoundingMode.DOWN);
    }
}
