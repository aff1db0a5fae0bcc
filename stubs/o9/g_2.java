// Stand-in for a Guava ListenableFuture whose failure is surfaced, under the shrunk build's name (no registry serves it): only the members that the code calls.
package o9;

public class g_2<V> extends com.google.common.util.concurrent.AbstractFuture<V> {
  public boolean complete(V value) {
    return set(value);
  }

  public boolean fail(Throwable error) {
    return setException(error);
  }
}
