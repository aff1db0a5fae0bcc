// Stand-in for Media3's MediaSourceEventListener.EventDispatcher's listener entry (no
// registry serves it): the window index (a) and media period (b) that its events carry.
package app.dispatch;

public final class EventDispatcherListener {
  public final int a;
  public final androidx.media3.exoplayer.source.MediaSource.MediaPeriodId b;

  public EventDispatcherListener(int windowIndex, androidx.media3.exoplayer.source.MediaSource.MediaPeriodId mediaPeriodId) {
    this.a = windowIndex;
    this.b = mediaPeriodId;
  }
}
