// Stand-in for Media3's MediaCodecInfo (no registry serves it): a decoder's name, its
// mime type (b), the tallest picture that it decodes and whether it is secure. c tells whether it decodes a format's
// picture size, d whether it can play the format's DRM.
package u3;

public final class MediaCodecInfo {
  public final String a;
  public final String b;
  public final int maxHeight;
  public final boolean secure;

  public MediaCodecInfo(String name, String mimeType, int maxHeight, boolean secure) {
    this.a = name;
    this.b = mimeType;
    this.maxHeight = maxHeight;
    this.secure = secure;
  }

  public boolean c(android.content.Context context, e3.p_2 format, boolean checkPerformance) {
    return format.v == -1 || format.v <= maxHeight;
  }

  public boolean d(e3.p_2 format) {
    return format.r == null || secure;
  }
}
