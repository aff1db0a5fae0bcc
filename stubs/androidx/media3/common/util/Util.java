// Stand-in for Media3's androidx.media3.common.util.Util (AAR only).
package androidx.media3.common.util;

public final class Util {
  private Util() {}

  public static long constrain(long value, long min, long max) {
    return Math.max(min, Math.min(value, max));
  }
}
