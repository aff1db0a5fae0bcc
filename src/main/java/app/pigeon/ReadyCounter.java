/*
 * Counts how many tracks of a track selection are excluded right now and reports that count, with
 * the total track count, as a FallbackOptions.
 */
package app.pigeon;

import android.os.SystemClock;

import androidx.media3.exoplayer.upstream.LoadErrorHandlingPolicy.FallbackOptions;
import androidx.media3.exoplayer.trackselection.ExoTrackSelection;

public abstract class ReadyCounter {
    public static FallbackOptions summarize(ExoTrackSelection r) {
        // One timestamp is shared by every check, so all tracks are judged at the same instant.
        long ticks = SystemClock.elapsedRealtime();
        int length = r.length();

        int total = 0;
        for (int i = 0; i < length; ++i) {
            if (r.isTrackExcluded(i, ticks)) {
                total++;
            }
        }
        // Track count and excluded count fill the last two arguments: 3 tracks with 1 excluded
        // gives FallbackOptions(1, 0, 3, 1).
        return new FallbackOptions(1, 0, length, total);
    }
}
