// Stand-in for a CameraX R8-merged Runnable that runs a DataFetcher's fetch (exact class unknown).
package work;

import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class FetchRunnable implements Runnable {
  public final DataFetcher fetcher;
  public final CallbackToFutureAdapter.Completer<Object> completer;
  public final int kind;

  public FetchRunnable(DataFetcher fetcher, CallbackToFutureAdapter.Completer<Object> completer, int kind) {
    this.fetcher = fetcher;
    this.completer = completer;
    this.kind = kind;
  }

  @Override
  public void run() {}
}
