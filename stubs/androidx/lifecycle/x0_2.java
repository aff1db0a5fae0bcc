// R8-merged class that the build filed under androidx.lifecycle; here the record plugin's state
// stream handler: states and errors go to Dart's sink on the main thread (TaskRunnable 18, 19);
// and the holder of the Handler that TaskExecutor kind 1 posts to, in c.
package androidx.lifecycle;

import result.ResultWrapper;
import android.os.Handler;
import android.os.Looper;
import app.dispatch.TaskRunnable;
import app.recording.RecorderState;
import io.flutter.plugin.common.EventChannel;

public final class x0_2 implements EventChannel.StreamHandler {
  public Object b;
  public Object c;
  private final Handler mainHandler = new Handler(Looper.getMainLooper());

  public x0_2() {
  }

  /**
   * The push client SDK's data source and session observer that this merged class also holds (its
   * parts in b, c; not rebuilt); n reads a key's value through the key-value client in b, null
   * when it has none. As the SDK's token store, p keeps a new token in b: Unit, or a failure for an
   * empty token.
   */
  public static Object e;

  public x0_2(Object first, Object second) {
    this.b = first;
    this.c = second;
  }

  public x0_2(Object sender, String projectId, Object options) {
    this.b = sender;
    this.c = projectId;
  }

  public x0_2(Handler handler) {
    this.c = handler;
  }

  @Override
  public void onListen(Object arguments, EventChannel.EventSink events) {
    b = events;
  }

  @Override
  public void onCancel(Object arguments) {
    b = null;
  }

  public void notifyState(RecorderState state) {
    mainHandler.post(new TaskRunnable(18, this, state));
  }

  public void notifyError(Exception error) {
    mainHandler.post(new TaskRunnable(19, this, error));
  }

  public Object n(String key, kotlin.coroutines.Continuation<Object> completion) {
    app.repository.flow.LifecycleContinuation cont;
    if (completion instanceof app.repository.flow.LifecycleContinuation && (((app.repository.flow.LifecycleContinuation) completion).label & Integer.MIN_VALUE) != 0) {
      cont = (app.repository.flow.LifecycleContinuation) completion;
      cont.label -= Integer.MIN_VALUE;
    } else {
      cont = new app.repository.flow.LifecycleContinuation(this, dj.StateMachineContinuation.of(completion));
    }
    Object value;
    if (cont.label == 0) {
      cont.owner = this;
      cont.key = key;
      cont.label = 1;
      value = ((app.repository.flow.ServiceClient) b).fetch(key, cont);
      if (value == kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
        return value;
      }
    } else {
      value = cont.result instanceof ResultWrapper ? ((ResultWrapper) cont.result).a : cont.result;
    }
    return value instanceof xi.ResultFailure ? null : value;
  }

  public kotlin.Result<?> p(String token) {
    if (token.isEmpty()) {
      return (kotlin.Result<?>) core.Results.box(kotlin.ResultKt.createFailure(new IllegalArgumentException("empty token")));
    }
    b = token;
    return (kotlin.Result<?>) core.Results.box(kotlin.Unit.INSTANCE);
  }
}
