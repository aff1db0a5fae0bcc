// Stand-in for androidx.concurrent.futures.CallbackToFutureAdapter.Resolver.
package s1;

public interface Resolver {
  /** attachCompleter: returns a tag for the future. */
  Object H(Completer completer);
}
