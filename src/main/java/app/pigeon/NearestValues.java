/*
 * Picks the element of an array closest to a target. When the target itself is not in the array,
 * it logs the available values and the chosen one.
 */
package app.pigeon;

import android.util.Log;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;
import logging.LogUtil;
import kotlin.collections.IntIterator;
import kotlin.ranges.IntProgression;

public abstract class NearestValues {
    /**
     * values must be non-empty, because values[0] is read before the loop.
     */
    public static final int nearestValue(int targetValue, int[] values) {
        int nearestIndex = 0;
        int nearestValueDiff = Math.abs(values[0] - targetValue);
        int i = 0;
        for (int j = values.length; i < j; ++i) {
            int valueDiff = Math.abs(values[i] - targetValue);
            // Strict less-than keeps the earliest index on a tie: target 5 over {4, 6} gives diffs
            // 1 and 1, so 4 is returned.
            if (valueDiff < nearestValueDiff) {
                nearestIndex = i;
                nearestValueDiff = valueDiff;
            }
        }

        if (targetValue != values[nearestIndex]) {
            // Boxes every element, indices 0 to length - 1, into a list used only for the debug
            // log.
            IntProgression range = new IntProgression(0, values.length - 1, 1);
            ArrayList available = new ArrayList(CollectionsKt.collectionSizeOrDefault(range, 10));
            IntIterator it = range.iterator();

            while (it.hasNext()) {
                int index = it.nextInt();
                Integer value = values[index];
                available.add(value);
            }

            Log.d("nearestValue", "Available values: " + available);
            LogUtil.debugValue(values[nearestIndex], "Adjusted to: ", "nearestValue");
        }

        return values[nearestIndex];
    }
}
