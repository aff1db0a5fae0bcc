// Stand-in for Media3's MediaCodecRenderer.DecoderInitializationException (no registry
// serves it): d is the platform's diagnostic info.
package u3;

public final class DecoderInitializationException extends Exception {
  public final String d;

  public DecoderInitializationException(String message, String diagnosticInfo) {
    super(message);
    this.d = diagnosticInfo;
  }
}
