// Stand-in for Media3's MediaCodecRenderer.DecoderInitializationException, under the shrunk build's name (no registry
// serves it): d is the platform's diagnostic info.
package u3;

public final class o_2 extends Exception {
  public final String d;

  public o_2(String message, String diagnosticInfo) {
    super(message);
    this.d = diagnosticInfo;
  }
}
