// Stand-in for CameraX's ImageCaptureException (AAR only), under the name CallbackRunnable gives it.
package camera;

public class CaptureCancelledException extends Exception {
  public final int imageCaptureError;

  public CaptureCancelledException(int imageCaptureError, String message, Throwable cause) {
    super(message, cause);
    this.imageCaptureError = imageCaptureError;
  }
}
