// Stand-in for androidx.concurrent.futures.CallbackToFutureAdapter.SafeFuture (no registry serves it): only the members that dispatch.ConfigModule uses.
package adapter;

public final class CompleterFuture extends com.google.common.util.concurrent.AbstractFuture<Object> implements async.PendingResult {
  public final FutureCompleter completer;

  public CompleterFuture(FutureCompleter completer) {
    this.completer = completer;
  }

  @Override
  public boolean set(Object value) {
    return super.set(value);
  }

  @Override
  public boolean setException(Throwable error) {
    return super.setException(error);
  }
}
