// Stand-in for CameraX's androidx.camera.core.imagecapture.CaptureNode (AAR only).
package androidx.camera.core.imagecapture;

import androidx.camera.core.ImageProxy;

public class CaptureNode {
  public Object currentRequest;

  public void onImage(ImageProxy image) {}

  public void onCaptureError(TakePictureManager.CaptureError error) {}
}
