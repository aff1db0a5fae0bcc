// Stand-in for a CameraX TakePictureRequest callback lambda (AAR only), under the name
// CallbackRunnable gives it: kind 2 hands on a postview bitmap, kind 4 a captured image.
package callbacks;

import capture.CaptureCallbacks;

public final class CallbackTask implements Runnable {
  private final int kind;
  private final CaptureCallbacks callbacks;
  private final Object value;

  public CallbackTask(int kind, CaptureCallbacks callbacks, Object value) {
    this.kind = kind;
    this.callbacks = callbacks;
    this.value = value;
  }

  @Override
  public void run() {
    if (kind == 2) {
      callbacks.callback.onPostviewBitmapAvailable((android.graphics.Bitmap) value);
    } else {
      callbacks.callback.onCaptureSuccess((camera.CapturedImage) value);
    }
  }
}
