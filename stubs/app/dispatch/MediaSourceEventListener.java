// Stand-in for Media3's MediaSourceEventListener (no registry serves it): u is
// onDownstreamFormatChanged.
package app.dispatch;

public interface MediaSourceEventListener {
  void u(int windowIndex, androidx.media3.exoplayer.source.MediaSource.MediaPeriodId mediaPeriodId, androidx.media3.exoplayer.source.MediaLoadData mediaLoadData);
}
