// Stand-in for Media3's HlsMediaPeriod: the children that it waits for and the merged track groups.
package playback;

import common.GroupArray;

public class MergedPeriod {
    public final Callback callback;
    public final Period[] periods;
    public int pendingPrepareCount;
    public GroupArray groups;

    public MergedPeriod(Callback callback, Period[] periods) {
        this.callback = callback;
        this.periods = periods;
        this.pendingPrepareCount = periods.length;
    }

    /** Media3's MediaPeriod.Callback. */
    public interface Callback {
        void onPrepared(MergedPeriod period);

        void onContinueLoading(MergedPeriod period);
    }
}
