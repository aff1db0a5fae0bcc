// Stand-in for CameraX's androidx.camera.core.ImageCaptureException (AAR only).
package androidx.camera.core;

public class ImageCaptureException extends Exception {
  private final int imageCaptureError;

  /**
   * Takes the message first; CameraX's constructor takes the error code first, then the message.
   */
  public ImageCaptureException(String message, int imageCaptureError, Throwable cause) {
    super(message, cause);
    this.imageCaptureError = imageCaptureError;
  }

  public int getImageCaptureError() {
    return imageCaptureError;
  }
}
