// Stand-in for Media3's AnalyticsListener.EventTime (no registry serves it): b the
// timeline, d the media period (null when none).
package m3;

public final class EventTime {
  public final androidx.media3.common.Timeline b;
  public final androidx.media3.exoplayer.source.MediaSource.MediaPeriodId d;

  public EventTime(androidx.media3.common.Timeline timeline, androidx.media3.exoplayer.source.MediaSource.MediaPeriodId periodId) {
    this.b = timeline;
    this.d = periodId;
  }
}
