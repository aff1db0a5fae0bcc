// Media3's API 31 outline for the platform's PlaybackStateEvent builder, under the shrunk build's name.
package m3;

public final class g_2 {
  private g_2() {}

  public static android.media.metrics.PlaybackStateEvent.Builder i() {
    return new android.media.metrics.PlaybackStateEvent.Builder();
  }
}
