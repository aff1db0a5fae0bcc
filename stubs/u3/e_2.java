// Stand-in for a gate of a library not identified (kind 15), under the shrunk build's name (no registry serves it): only the members that app.dispatch3.DispatchRunnable uses.
package u3;

public class e_2 {
  public final Object a = new Object();
  public int opened;

  public void b() {
    opened++;
  }
}
