// Media3's PlaybackException under the shrunk build's name, on the androidx.media3 stand-in: a is the error code.
package e3;

public class k0_2 extends androidx.media3.common.PlaybackException {
  public final int a;

  public k0_2(String message, Throwable cause, int errorCode) {
    super(message, cause, errorCode);
    this.a = errorCode;
  }
}
