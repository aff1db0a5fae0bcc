// Stand-in for CameraX's ProcessingRequest (AAR only), under the name CallbackRunnable gives it.
package capture;

public final class ProcessingRequest {
  public final int requestId;
  public final CaptureTracker tracker;

  public ProcessingRequest(int requestId, CaptureTracker tracker) {
    this.requestId = requestId;
    this.tracker = tracker;
  }
}
