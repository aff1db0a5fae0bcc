// Stand-in for a CameraX fetcher whose context holds the executor its fetch runs on (exact class unknown).
package work;

import java.util.concurrent.Executor;

public class DataFetcher {
  public final Context context;

  public DataFetcher(Context context) {
    this.context = context;
  }

  public static class Context {
    public final Executor executor;

    public Context(Executor executor) {
      this.executor = executor;
    }
  }
}
