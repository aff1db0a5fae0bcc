// Stand-in for a CameraX core listener (kind 25), under the shrunk build's name (no registry serves it): only the members that app.dispatch3.DispatchRunnable uses.
package b0;

public interface g1_2 {
  void o(h1_2 value);
}
