// Stand-in for androidx.concurrent.futures.CallbackToFutureAdapter.SafeFuture, under the shrunk build's name:
// the future of its completer (s1.h_2); a fails it.
package s1;

public final class k_2 extends com.google.common.util.concurrent.ForwardingListenableFuture.SimpleForwardingListenableFuture<Object> implements hd.c_2 {
  private final h_2 completer;

  public k_2(h_2 completer) {
    super(completer.future);
    this.completer = completer;
  }

  /** setException. */
  public boolean a(Throwable error) {
    return completer.c(error);
  }
}
