// Stand-in for CameraX's Futures.addCallback listener's future holder (kind 2), under the shrunk build's name (no registry serves it): only the members that app.dispatch3.DispatchRunnable uses.
package app.dispatch3;

public class FutureHolder {
  public Done a;

  /** The completed future: b is its value. */
  public static final class Done {
    public Object b;
  }
}
