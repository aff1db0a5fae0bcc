// Stand-in for Media3's MediaCodecDecoderException (no registry serves it): a is the
// codec's error code.
package u3;

public final class MediaCodecDecoderException extends Exception {
  public final int a;

  public MediaCodecDecoderException(String message, int errorCode) {
    super(message);
    this.a = errorCode;
  }
}
