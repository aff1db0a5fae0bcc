// Stand-in for Media3's MediaCodecUtil (no registry serves it): c is the mime type of
// a codec that can also decode the format (Dolby Vision's base layer, E-AC-3 JOC as E-AC-3), or null.
package u3;

public final class MediaCodecUtil {
  private MediaCodecUtil() {}

  public static String c(e3.p_2 format) {
    if ("audio/eac3-joc".equals(format.n)) return "audio/eac3";
    if ("video/dolby-vision".equals(format.n)) return "video/hevc";
    return null;
  }
}
