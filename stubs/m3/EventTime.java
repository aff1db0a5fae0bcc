// Stand-in for Media3's AnalyticsListener.EventTime (no registry serves it): b the
// timeline, d the media period (null when none).
package m3;

public final class EventTime {
  public final e3.u0_2 b;
  public final b4.k0_2 d;

  public EventTime(e3.u0_2 timeline, b4.k0_2 periodId) {
    this.b = timeline;
    this.d = periodId;
  }
}
