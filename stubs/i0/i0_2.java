// CameraX's androidx.camera.core.DynamicRange under the obfuscated name the build gives it: a is the
// encoding, b the bit depth, b() whether it is fully specified.
package i0;

import androidx.camera.core.DynamicRange;

public final class i0_2 extends DynamicRange {
  public final int a;
  public final int b;

  public i0_2(int encoding, int bitDepth) {
    super(encoding, bitDepth);
    a = encoding;
    b = bitDepth;
  }

  /** is10BitHdr. */
  public boolean a() {
    return isFullySpecified() && getEncoding() != ENCODING_SDR && getBitDepth() == 10;
  }

  public boolean b() {
    return isFullySpecified();
  }
}
