// Stand-in for CameraX's RequestWithCallback (AAR only), under the name CallbackRunnable gives it.
package capture;

import java.util.concurrent.CompletableFuture;

public final class CaptureTracker {
  public final CaptureCallbacks callbacks;
  public final CompletableFuture<Void> captureFuture = new CompletableFuture<>();
  public boolean aborted;
  public boolean complete;

  public CaptureTracker(CaptureCallbacks callbacks) {
    this.callbacks = callbacks;
  }

  /** onImageCaptured(): the capture itself is done. */
  public void onImageCaptured() {
    captureFuture.complete(null);
  }

  public void markComplete() {
    complete = true;
  }
}
