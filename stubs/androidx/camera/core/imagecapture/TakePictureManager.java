// Stand-in for CameraX's androidx.camera.core.imagecapture.TakePictureManager (AAR only).
package androidx.camera.core.imagecapture;

import androidx.camera.core.ImageCaptureException;

public interface TakePictureManager {
  final class CaptureError {
    public final int requestId;
    public final ImageCaptureException imageCaptureException;

    public CaptureError(int requestId, ImageCaptureException imageCaptureException) {
      this.requestId = requestId;
      this.imageCaptureException = imageCaptureException;
    }
  }
}
