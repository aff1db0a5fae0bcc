// Stand-in for androidx.concurrent.futures.CallbackToFutureAdapter.Completer (no registry serves it): only the members that dispatch.ConfigModule uses.
package adapter;

public final class FutureCompleter {
  public Object tag;
  public CancellationFuture cancellation;
  public CompleterFuture future;
}
