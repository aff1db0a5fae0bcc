// Stand-in for a synchronised pipeline of a library not identified (kind 15), under the shrunk build's name (no registry serves it): only the members that app.dispatch3.DispatchRunnable uses.
package e0;

public class p_2 {
  public Object e;
  public Object f;
}
