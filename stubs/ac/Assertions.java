// Stand-in for Media3's Assertions (no registry serves it): only the members that app.dispatch3.DispatchRunnable uses.
package ac;

public final class Assertions {
  private Assertions() {}

  /** checkArgument. */
  public static void f(boolean condition) {
    if (!condition) throw new IllegalArgumentException();
  }

  /** checkState. */
  public static void p(boolean condition) {
    if (!condition) throw new IllegalStateException();
  }
}
