// Stand-in for Media3's androidx.media3.common.util.Clock (AAR only).
package androidx.media3.common.util;

public interface Clock {
  Clock DEFAULT = android.os.SystemClock::elapsedRealtime;

  long elapsedRealtime();
}
