// Stand-in for Media3's DefaultAnalyticsCollector, under the shrunk build's name (no registry serves it): e holds
// the event time of each event id of the current batch.
package m3;

import android.util.SparseArray;

public final class c_2 {
  public final SparseArray<a_2> e = new SparseArray<>();
}
