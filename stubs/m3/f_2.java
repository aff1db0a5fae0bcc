// Media3's API 31 outlines for the platform's media metrics builders, under the shrunk build's name.
package m3;

import android.media.metrics.NetworkEvent;
import android.media.metrics.PlaybackErrorEvent;
import android.media.metrics.PlaybackMetrics;

public final class f_2 {
  private f_2() {}

  public static void p(PlaybackMetrics.Builder builder, int drmType) {
    builder.setDrmType(drmType);
  }

  public static PlaybackErrorEvent.Builder e() {
    return new PlaybackErrorEvent.Builder();
  }

  public static NetworkEvent.Builder a() {
    return new NetworkEvent.Builder();
  }
}
