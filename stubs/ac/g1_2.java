// Stand-in for Media3's Assertions, under the shrunk build's name (no registry serves it): only the members that app.dispatch3.DispatchRunnable uses.
package ac;

public final class g1_2 {
  private g1_2() {}

  /** checkArgument. */
  public static void f(boolean condition) {
    if (!condition) throw new IllegalArgumentException();
  }

  /** checkState. */
  public static void p(boolean condition) {
    if (!condition) throw new IllegalStateException();
  }
}
