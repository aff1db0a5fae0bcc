// Stand-in for a step of a library not identified (kind 15), under the shrunk build's name (no registry serves it): only the members that app.dispatch3.DispatchRunnable uses.
package u3;

public interface k_2 {
  void g();
}
