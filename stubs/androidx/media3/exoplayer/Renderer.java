// Stand-in for Media3's androidx.media3.exoplayer.Renderer (AAR only): the calls that the player
// makes on a renderer, and the listener that wakes the player. States: 0 disabled, 1 enabled, 2 started.
package androidx.media3.exoplayer;

import androidx.media3.common.Format;
import androidx.media3.common.Timeline;
import androidx.media3.common.util.Clock;
import androidx.media3.exoplayer.analytics.PlayerId;
import androidx.media3.exoplayer.source.MediaSource.MediaPeriodId;
import androidx.media3.exoplayer.source.SampleStream;

public interface Renderer {
  int STATE_DISABLED = 0;
  int STATE_ENABLED = 1;
  int STATE_STARTED = 2;

  String getName();

  int getTrackType();

  RendererCapabilities getCapabilities();

  void init(int index, PlayerId playerId, Clock clock);

  MediaClock getMediaClock();

  int getState();

  void enable(RendererConfiguration configuration, Format[] formats, SampleStream stream,
      boolean joining, boolean mayRenderStartOfStream, long startPositionUs, long offsetUs,
      MediaPeriodId mediaPeriodId);

  void start();

  void replaceStream(Format[] formats, SampleStream stream, long startPositionUs, long offsetUs,
      MediaPeriodId mediaPeriodId);

  SampleStream getStream();

  boolean hasReadStreamToEnd();

  long getReadingPositionUs();

  void setCurrentStreamFinal();

  boolean isCurrentStreamFinal();

  /**
   * No method here declares a checked exception, unlike Media3, where this throws IOException and
   * enable, start, resetPosition and render throw ExoPlaybackException.
   */
  void maybeThrowStreamError();

  void resetPosition(long positionUs, boolean joining);

  void setTimeline(Timeline timeline);

  void render(long positionUs, long elapsedRealtimeUs);

  boolean isReady();

  boolean isEnded();

  void stop();

  void disable();

  void reset();

  void handleMessage(int messageType, Object message);

  interface WakeupListener {
    void onWakeup();
  }
}
