// Stand-in for Media3's DefaultPlaybackSessionManager.SessionDescriptor (no registry
// serves it): a playback session for one period (a its id, e created, f active).
package m3;

public final class SessionDescriptor {
  public final String a;
  public final Object periodUid;
  public boolean e;
  public boolean f;

  public SessionDescriptor(String id, Object periodUid) {
    this.a = id;
    this.periodUid = periodUid;
  }

  /** Whether the session's period is still in the new timeline. */
  public boolean b(androidx.media3.common.Timeline oldTimeline, androidx.media3.common.Timeline newTimeline) {
    return newTimeline != null && newTimeline.indexOf(periodUid) >= 0;
  }

  /** Whether playback has moved past the session's period at this event: the event's period comes later, or the session's is gone. */
  public boolean a(EventTime eventTime) {
    if (eventTime.d == null || eventTime.b == null) return false;
    int own = eventTime.b.indexOf(periodUid);
    return own < 0 || eventTime.b.indexOf(eventTime.d.periodUid) > own;
  }
}
