// Stand-in for CameraX's androidx.camera.core.imagecapture.ProcessingRequest (AAR only).
package androidx.camera.core.imagecapture;

public class ProcessingRequest {
  public final int requestId;

  public ProcessingRequest(int requestId) {
    this.requestId = requestId;
  }
}
