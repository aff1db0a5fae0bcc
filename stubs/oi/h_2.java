// Stand-in for a value holder of a library not identified (kind 9), under the shrunk build's name (no registry serves it): only the members that app.dispatch3.DispatchRunnable uses.
package oi;

public class h_2 {
  public Object h;
}
