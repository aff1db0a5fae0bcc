// Stand-in for Media3's MediaSource.MediaPeriodId (AAR only), under the name CallbackRunnable gives it.
package source;

public final class PeriodId {
  public final Object periodUid;

  public PeriodId(Object periodUid) {
    this.periodUid = periodUid;
  }

  @Override
  public String toString() {
    return "period " + periodUid;
  }
}
