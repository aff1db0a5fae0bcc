// Stand-in for CameraX's impl.utils.futures.Futures (no registry serves it): only the members that dispatch.ConfigModule uses.
package futures;

import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.Futures;
import java.util.concurrent.Executor;

public final class FutureUtils {
  private FutureUtils() {}

  @SuppressWarnings("unchecked")
  public static void addCallback(async.PendingResult future, FutureCallback<?> callback, Executor executor) {
    Futures.addCallback(future, (FutureCallback<Object>) callback, executor);
  }

  /** The same outcome, but cancelling the result leaves [future] running. */
  public static async.PendingResult nonCancelling(async.PendingResult future) {
    adapter.CompleterFuture result = new adapter.CompleterFuture(new adapter.FutureCompleter());
    addCallback(future, new FutureCallback<Object>() {
      public void onSuccess(Object value) { result.set(value); }
      public void onFailure(Throwable error) { result.setException(error); }
    }, Runnable::run);
    return result;
  }
}
