// Media3's Format under the shrunk build's name, on the androidx.media3 stand-in: n the sample mime type, v the
// height (-1 unknown), r the DRM init data.
package e3;

public class p_2 extends androidx.media3.common.Format {
  public final String n;
  public final int v;
  public final DrmInitData r;

  public p_2(String sampleMimeType, int height, DrmInitData drmInitData) {
    this.n = sampleMimeType;
    this.v = height;
    this.r = drmInitData;
  }

  @Override
  public String toString() {
    return "Format(" + n + (v == -1 ? "" : ", " + v + "p") + (r == null ? "" : ", DRM") + ")";
  }
}
