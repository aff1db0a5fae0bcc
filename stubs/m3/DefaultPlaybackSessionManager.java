// Stand-in for Media3's DefaultPlaybackSessionManager (no registry serves it): one
// session per period (c), the listener (d), the current timeline (e) and the active session's id (f).
package m3;

import java.util.LinkedHashMap;

public final class DefaultPlaybackSessionManager {
  public final LinkedHashMap<String, SessionDescriptor> c = new LinkedHashMap<>();
  public final MediaMetricsListener d;
  public androidx.media3.common.Timeline e;
  public String f;
  private int nextId;

  public DefaultPlaybackSessionManager(MediaMetricsListener listener) {
    this.d = listener;
  }

  /** Clears the active session. */
  public synchronized void a(SessionDescriptor session) {
    if (session.a.equals(f)) {
      session.f = false;
      f = null;
    }
  }

  /** The session of the timeline's period, made when it has none. */
  public synchronized String c(androidx.media3.common.Timeline timeline, androidx.media3.exoplayer.source.MediaSource.MediaPeriodId periodId) {
    for (SessionDescriptor session : c.values()) {
      if (session.periodUid.equals(periodId.periodUid)) return session.a;
    }
    SessionDescriptor session = new SessionDescriptor("session-" + nextId++, periodId.periodUid);
    c.put(session.a, session);
    return session.a;
  }

  /** After a timeline change or a discontinuity: the event's session becomes the active one. */
  public synchronized void d(EventTime eventTime) {
    e(eventTime);
  }

  /** Makes sure that the event's period has a created session, and activates it when none is active. */
  public synchronized void e(EventTime eventTime) {
    if (eventTime.d == null) return;
    SessionDescriptor session = c.get(c(eventTime.b, eventTime.d));
    session.e = true;
    if (f == null) {
      f = session.a;
      session.f = true;
      d.sessionActive(eventTime, session.a);
    }
  }
}
