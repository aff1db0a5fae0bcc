// Stand-in for Media3's HLS wrapper callback holder (kind 12), under the shrunk build's name (no registry serves it): only the members that app.dispatch3.DispatchRunnable uses.
package q2;

public class a_2 {
  public Object b;
}
