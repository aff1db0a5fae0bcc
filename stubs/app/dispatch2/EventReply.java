// Stand-in for CameraX's EncoderImpl (AAR only) under the name CallbackRunnable gives it: the
// encoder core of dispatch.ConfigModule with the input and task sets, the lock and the callback.
package app.dispatch2;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Executor;

public class EventReply extends codec.EncoderCore {
  public final Set<InputEntry> pendingInputs = new HashSet<>();
  public final Set<tasks.PendingTask> pendingTasks = new HashSet<>();
  public final Object lock = new Object();
  public EncoderCallback callback;
  public Executor callbackExecutor;
  /** A callback that a merged class gives (setEncoderCallback), e.g. the Recorder's audio encoder callback. */
  public Object encoderCallback;

  public void i(Object callback, Executor executor) {
    encoderCallback = callback;
    callbackExecutor = executor;
  }

  /** Moves the encoder to ERROR and hands the error to the callback on its executor. */
  public void notifyError(String message, int error, Throwable cause) {
    setState(codec.EncoderState.ERROR);
    EncoderCallback target = callback;
    callbackExecutor.execute(() -> target.onError(error, message, cause));
  }
}
