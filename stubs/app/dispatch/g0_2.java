// Media3's MediaLoadData under the shrunk build's name, on the androidx.media3 stand-in: c the track type, e the
// track selection reason, f the track's format.
package app.dispatch;

public final class g0_2 extends androidx.media3.exoplayer.source.MediaLoadData {
  public final int c;
  public final int e;
  public final Object f;

  public g0_2(int dataType, int trackType, Object trackFormat, int trackSelectionReason) {
    super(dataType);
    this.c = trackType;
    this.f = trackFormat;
    this.e = trackSelectionReason;
  }
}
