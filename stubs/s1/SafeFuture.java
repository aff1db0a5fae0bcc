// Stand-in for androidx.concurrent.futures.CallbackToFutureAdapter.SafeFuture:
// the future of its Completer; a fails it.
package s1;

public final class SafeFuture extends com.google.common.util.concurrent.ForwardingListenableFuture.SimpleForwardingListenableFuture<Object> implements async.PendingResult {
  private final Completer completer;

  public SafeFuture(Completer completer) {
    super(completer.future);
    this.completer = completer;
  }

  /** setException. */
  public boolean a(Throwable error) {
    return completer.c(error);
  }
}
