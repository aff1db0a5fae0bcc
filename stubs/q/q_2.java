// Stand-in for a consumer of a library not identified (kind 9), under the shrunk build's name (no registry serves it): only the members that app.dispatch3.DispatchRunnable uses.
package q;

public interface q_2 {
  void a(Object value);
}
