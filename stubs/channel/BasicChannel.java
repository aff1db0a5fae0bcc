// Stand-in for a merged callback class (AAR only) under the name CallbackRunnable gives it: the
// camera plugin's take-picture callback (the file it saves to in value, Dart's reply in extra) and
// Media3's audio routing holder (handler, listener, extra); and the push client SDK's message
// channel, whose receive answers the next element of the kotlinx channel in value as a Result (a
// closed channel's failure as xi.ResultFailure).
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

  public Object receive(Object unused, kotlin.coroutines.Continuation<Object> completion) {
    app.repository.flow.ModelContinuation cont;
    if (completion instanceof app.repository.flow.ModelContinuation && (((app.repository.flow.ModelContinuation) completion).label & Integer.MIN_VALUE) != 0) {
      cont = (app.repository.flow.ModelContinuation) completion;
      cont.label -= Integer.MIN_VALUE;
    } else {
      cont = new app.repository.flow.ModelContinuation(this, dj.StateMachineContinuation.of(completion));
    }
    if (cont.label == 0) {
      cont.label = 1;
      try {
        return ((kotlinx.coroutines.channels.ReceiveChannel<Object>) value).receive(cont);
      } catch (kotlinx.coroutines.channels.ClosedReceiveChannelException closed) {
        return new xi.ResultFailure(closed);
      }
    }
    Throwable failure = app.base.ResultWrapper.INSTANCE.exceptionOrNull(cont.result);
    return failure != null ? new xi.ResultFailure(failure) : cont.result;
  }
}
