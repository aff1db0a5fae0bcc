// Stand-in for Media3's MediaMetricsListener (no registry serves it), joined to
// metrics.PlaybackMetricsReporter (the session that app.dispatch2.CallbackRunnable 10-14 report to). It keeps what
// playback/metrics/ActionDispatcher reads and writes: a context, b the executor of the reports, c the session manager,
// e the creation time, k the active session's metrics, l the last discontinuity reason, m the last state sent, n the
// last network type sent, o the pending error, p/q/r the pending video/audio/text formats, s/t/u the current ones,
// v seeking, w the failing load's data type, x a fatal error shown, A audio underruns, B events reported.
package m3;

import android.content.Context;
import android.media.metrics.PlaybackMetrics;
import android.media.metrics.PlaybackSession;
import android.media.metrics.TrackChangeEvent;
import java.util.concurrent.Executor;

public final class MediaMetricsListener extends metrics.PlaybackMetricsReporter {
  public final Context a;
  public final Executor b;
  public final DefaultPlaybackSessionManager c;
  public final long e = android.os.SystemClock.elapsedRealtime();
  public PlaybackMetrics.Builder k;
  public String sessionId;
  public int l;
  public int m;
  public int n;
  public androidx.media3.common.PlaybackException o;
  public ac.g_2 p;
  public ac.g_2 q;
  public ac.g_2 r;
  public e3.p_2 s;
  public e3.p_2 t;
  public e3.p_2 u;
  public boolean v;
  public int w;
  public boolean x;
  public int A;
  public boolean B;

  public MediaMetricsListener(Context context, PlaybackSession session, Executor executor) {
    super(session);
    this.a = context;
    this.b = executor;
    this.c = new DefaultPlaybackSessionManager(this);
  }

  /** onSessionActive: a new session's metrics start. */
  public void sessionActive(EventTime eventTime, String id) {
    sessionId = id;
    k = new PlaybackMetrics.Builder().setPlayerName("AndroidXMedia3");
    if (eventTime.d != null) c(eventTime.b, eventTime.d);
  }

  /** The timeline's duration goes into the active session's metrics. */
  public void c(androidx.media3.common.Timeline timeline, androidx.media3.exoplayer.source.MediaSource.MediaPeriodId periodId) {
    if (k != null && timeline.durationMs >= 0 && timeline.indexOf(periodId.periodUid) >= 0) {
      k.setMediaDurationMillis(timeline.durationMs);
    }
  }

  /** onSessionFinished: the active session's metrics are reported once. */
  public void d(EventTime eventTime, String id) {
    if (!id.equals(sessionId) || k == null) return;
    k.setAudioUnderrunCount(A);
    b.execute(new app.dispatch2.CallbackRunnable(13, this, k.build()));
    k = null;
    sessionId = null;
    A = 0;
    s = t = u = null;
    B = false;
  }

  /** Whether a pending format change belongs to the active session. */
  public boolean a(ac.g_2 pending) {
    return pending != null && pending.sessionId != null && pending.sessionId.equals(c.f);
  }

  /** Reports a track change: on with its format and reason (1 initial, 2 manual, 3 adaptive), or off. */
  public void e(int trackType, long timeMs, e3.p_2 format, int reason) {
    TrackChangeEvent.Builder event = new TrackChangeEvent.Builder(trackType).setTimeSinceCreatedMillis(timeMs - e);
    if (format == null) {
      event.setTrackState(TrackChangeEvent.TRACK_STATE_OFF);
    } else {
      event.setTrackState(TrackChangeEvent.TRACK_STATE_ON);
      event.setTrackChangeReason(reason == 1 ? TrackChangeEvent.TRACK_CHANGE_REASON_INITIAL
          : reason == 2 ? TrackChangeEvent.TRACK_CHANGE_REASON_MANUAL
          : reason == 3 ? TrackChangeEvent.TRACK_CHANGE_REASON_ADAPTIVE : TrackChangeEvent.TRACK_CHANGE_REASON_OTHER);
      if (format.n != null) event.setSampleMimeType(format.n);
      if (format.v != -1) event.setHeight(format.v);
    }
    B = true;
    b.execute(new app.dispatch2.CallbackRunnable(10, this, event.build()));
  }
}
