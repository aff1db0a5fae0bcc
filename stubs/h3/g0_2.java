// Stand-in for Media3's Util, under the shrunk build's name (no registry serves it): only the members that app.dispatch3.DispatchRunnable uses.
package h3;

public final class g0_2 {
  /** Util.MODEL. */
  public static final String a = android.os.Build.MODEL;

  private g0_2() {}

  /** msToUs. */
  public static long N(long timeMs) {
    return timeMs == -9223372036854775807L || timeMs == Long.MIN_VALUE ? timeMs : timeMs * 1000;
  }
}
