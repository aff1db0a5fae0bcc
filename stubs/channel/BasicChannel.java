// Stand-in for a merged callback class (AAR only) under the name CallbackRunnable gives it: the
// camera plugin's take-picture callback (the file it saves to in value, Dart's reply in extra) and
// Media3's audio routing holder (handler, listener, extra).
package channel;

import plugin.camera.Result;

public class BasicChannel {
  public Object value;
  public Object extra;
  public Object handler;
  public Object listener;

  /** A failed capture goes back to Dart. */
  public void onError(Throwable error) {
    Result.resumeWithException(error, extra);
  }

  public void onPostviewBitmapAvailable(android.graphics.Bitmap bitmap) {}

  /** A captured image is handed back to Dart. */
  public void onCaptureSuccess(camera.CapturedImage image) {
    Result.resumeWith(image, extra);
  }
}
