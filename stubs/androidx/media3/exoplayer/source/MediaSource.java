// Stand-in for Media3's androidx.media3.exoplayer.source.MediaSource (AAR only).
package androidx.media3.exoplayer.source;

public interface MediaSource {
  /** Which period of the timeline a media period plays. */
  class MediaPeriodId {
    public final Object periodUid;

    public MediaPeriodId(Object periodUid) {
      this.periodUid = periodUid;
    }

    @Override
    public String toString() {
      return "period " + periodUid;
    }
  }
}
