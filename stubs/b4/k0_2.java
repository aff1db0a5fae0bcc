// Media3's MediaSource.MediaPeriodId under the shrunk build's name, on the androidx.media3 stand-in.
package b4;

public final class k0_2 extends androidx.media3.exoplayer.source.MediaSource.MediaPeriodId {
  public k0_2(Object periodUid) {
    super(periodUid);
  }

  @Override
  public String toString() {
    return "period " + periodUid;
  }
}
