// Media3's Timeline under the shrunk build's name, on the androidx.media3 stand-in: its periods' uids in order and
// its duration (-1 unknown).
package e3;

import java.util.Arrays;
import java.util.List;

public class u0_2 extends androidx.media3.common.Timeline {
  public final List<Object> periods;
  public final long durationMs;

  public u0_2(long durationMs, Object... periodUids) {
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
