// Stand-in for Media3's androidx.media3.common.Timeline (AAR only): its periods' uids in order and its duration
// (-1 unknown).
package androidx.media3.common;

import java.util.Arrays;
import java.util.List;

public class Timeline {
  public final List<Object> periods;
  public final long durationMs;

  public Timeline(long durationMs, Object... periodUids) {
    this.durationMs = durationMs;
    this.periods = Arrays.asList(periodUids);
  }

  /** The period's index, -1 when the timeline has no such period. */
  public int indexOf(Object periodUid) {
    return periods.indexOf(periodUid);
  }

  @Override
  public String toString() {
    return "timeline " + periods;
  }
}
