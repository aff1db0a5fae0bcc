// Stand-in for Media3's DefaultAnalyticsCollector (no registry serves it): e holds
// the event time of each event id of the current batch.
package m3;

import android.util.SparseArray;

public final class DefaultAnalyticsCollector {
  public final SparseArray<EventTime> e = new SparseArray<>();
}
