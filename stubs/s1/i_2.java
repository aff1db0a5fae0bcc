// Stand-in for androidx.concurrent.futures.CallbackToFutureAdapter.Resolver, under the shrunk build's name.
package s1;

public interface i_2 {
  /** attachCompleter: returns a tag for the future. */
  Object H(h_2 completer);
}
