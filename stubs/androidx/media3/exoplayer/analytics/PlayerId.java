// Stand-in for Media3's androidx.media3.exoplayer.analytics.PlayerId (AAR only).
package androidx.media3.exoplayer.analytics;

public final class PlayerId {
  public static final PlayerId UNSET = new PlayerId();
}
