package app.pigeon;

import android.os.SystemClock;

import loading.Summary;
import tracks.ReadinessTracker;

public abstract class ReadyCounter {
    public static Summary summarize(ReadinessTracker r) {
        // One timestamp is taken so that every slot is judged against the same instant.
        long ticks = SystemClock.elapsedRealtime();
        int length = r.length();

        int total = 0;
        for (int i = 0; i < length; ++i) {
            if (r.isReady(i, ticks)) {
                total++;
            }
        }
        return new Summary(1, 0, length, total);
    }
}
