// Stand-in for androidx.emoji2's background loader callback (no registry serves it): only the members that dispatch.ConfigModule uses.
package fonts;

public final class LoaderCallbackBridge {
  public final core.LoadCallback callback;
  public final java.util.concurrent.Executor executor;

  public LoaderCallbackBridge(core.LoadCallback callback, java.util.concurrent.Executor executor) {
    this.callback = callback;
    this.executor = executor;
  }
}
