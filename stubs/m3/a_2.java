// Stand-in for Media3's AnalyticsListener.EventTime, under the shrunk build's name (no registry serves it): b the
// timeline, d the media period (null when none).
package m3;

public final class a_2 {
  public final e3.u0_2 b;
  public final b4.k0_2 d;

  public a_2(e3.u0_2 timeline, b4.k0_2 periodId) {
    this.b = timeline;
    this.d = periodId;
  }
}
