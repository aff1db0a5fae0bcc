// Stand-in for androidx.concurrent.futures.CallbackToFutureAdapter.getFuture (no registry serves it): only the members that dispatch.ConfigModule uses.
package core;

public final class FutureAdapter {
  private FutureAdapter() {}

  /** A future that the resolver completes through the completer it is handed. */
  public static async.PendingResult getFuture(common.SessionConfigurer resolver) {
    adapter.FutureCompleter completer = new adapter.FutureCompleter();
    adapter.CompleterFuture future = new adapter.CompleterFuture(completer);
    completer.future = future;
    completer.tag = resolver.attachCompleter(completer);
    return future;
  }
}
