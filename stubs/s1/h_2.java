// Stand-in for androidx.concurrent.futures.CallbackToFutureAdapter.Completer, under the shrunk build's name (no registry serves it): only the members that the code calls.
// a is the tag, b the future that the completer completes (s1.k_2), c the cancellation future.
package s1;

public final class h_2 {
  public final com.google.common.util.concurrent.SettableFuture<Object> future = com.google.common.util.concurrent.SettableFuture.create();
  public Object a;
  public k_2 b;
  public m_2 c;

  public boolean a(Object value) {
    return future.set(value);
  }

  public boolean c(Throwable error) {
    return future.setException(error);
  }

  /** setCancelled. */
  public boolean d() {
    return future.cancel(false);
  }
}
