// Stand-in for the throw helpers that R8 outlined (a failed check), under the shrunk build's name (no registry serves it): only the members that app.dispatch3.DispatchRunnable uses.
package ui;

public final class c0_2 {
  private c0_2() {}

  public static void b() {
    throw new IllegalArgumentException();
  }

  public static void h(String message) {
    throw new IllegalStateException(message);
  }
}
