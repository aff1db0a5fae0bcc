// Stand-in for androidx.concurrent.futures.CallbackToFutureAdapter.Completer (the real one cannot be made outside its library): only the members that the code calls.
// a is the tag, b the future that the completer completes (SafeFuture), c the cancellation future.
package s1;

public final class Completer {
  public final com.google.common.util.concurrent.SettableFuture<Object> future = com.google.common.util.concurrent.SettableFuture.create();
  public Object a;
  public SafeFuture b;
  public androidx.concurrent.futures.ResolvableFuture<Object> c;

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
