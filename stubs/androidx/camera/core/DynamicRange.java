// Stand-in for CameraX's androidx.camera.core.DynamicRange (AAR only): an encoding and a bit depth.
package androidx.camera.core;

public class DynamicRange {
  public static final int ENCODING_UNSPECIFIED = 0;
  public static final int ENCODING_SDR = 1;
  public static final int ENCODING_HDR_UNSPECIFIED = 2;
  public static final int ENCODING_HLG = 3;
  public static final int ENCODING_HDR10 = 4;
  public static final int BIT_DEPTH_UNSPECIFIED = 0;

  private final int encoding;
  private final int bitDepth;

  public DynamicRange(int encoding, int bitDepth) {
    this.encoding = encoding;
    this.bitDepth = bitDepth;
  }

  public int getEncoding() {
    return encoding;
  }

  public int getBitDepth() {
    return bitDepth;
  }

  public boolean isFullySpecified() {
    return encoding != ENCODING_UNSPECIFIED && encoding != ENCODING_HDR_UNSPECIFIED && bitDepth != BIT_DEPTH_UNSPECIFIED;
  }

  public boolean is10BitHdr() {
    return isFullySpecified() && encoding != ENCODING_SDR && bitDepth == 10;
  }

  @Override
  public boolean equals(Object other) {
    return other instanceof DynamicRange && ((DynamicRange) other).encoding == encoding && ((DynamicRange) other).bitDepth == bitDepth;
  }

  @Override
  public int hashCode() {
    return encoding * 31 + bitDepth;
  }

  @Override
  public String toString() {
    return "DynamicRange{encoding=" + encoding + ", bitDepth=" + bitDepth + "}";
  }
}
