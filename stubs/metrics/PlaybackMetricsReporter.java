// Stand-in for Media3's MediaMetricsListener (AAR only), under the name CallbackRunnable gives it:
// the platform's playback metrics session it reports to.
package metrics;

public class PlaybackMetricsReporter {
  public final android.media.metrics.PlaybackSession session;

  public PlaybackMetricsReporter(android.media.metrics.PlaybackSession session) {
    this.session = session;
  }
}
