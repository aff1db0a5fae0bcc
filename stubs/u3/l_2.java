// Stand-in for Media3's MediaCodecDecoderException, under the shrunk build's name (no registry serves it): a is the
// codec's error code.
package u3;

public final class l_2 extends Exception {
  public final int a;

  public l_2(String message, int errorCode) {
    super(message);
    this.a = errorCode;
  }
}
