// Stand-in for androidx.concurrent.futures.CallbackToFutureAdapter.Completer, under the shrunk build's name (no registry serves it): only the members that app.dispatch3.DispatchRunnable uses.
package s1;

public final class h_2 {
  public final com.google.common.util.concurrent.SettableFuture<Object> future = com.google.common.util.concurrent.SettableFuture.create();

  public boolean a(Object value) {
    return future.set(value);
  }

  public boolean c(Throwable error) {
    return future.setException(error);
  }
}
