// Stand-in for CameraX's TakePictureRequest (AAR only), under the name CallbackRunnable gives it:
// the app's callback and the executor it runs on.
package capture;

import java.util.concurrent.Executor;

public final class CaptureCallbacks {
  public final Executor executor;
  public final channel.BasicChannel callback;

  public CaptureCallbacks(Executor executor, channel.BasicChannel callback) {
    this.executor = executor;
    this.callback = callback;
  }
}
