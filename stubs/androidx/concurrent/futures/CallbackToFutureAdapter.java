// Stand-in for androidx.concurrent.futures.CallbackToFutureAdapter (concurrent-futures, not served as a jar here).
package androidx.concurrent.futures;

public final class CallbackToFutureAdapter {
  private CallbackToFutureAdapter() {}

  public interface Resolver<T> {
    Object attachCompleter(Completer<T> completer) throws Exception;
  }

  public static final class Completer<T> {}
}
