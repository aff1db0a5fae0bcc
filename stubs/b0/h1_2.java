// Stand-in for a CameraX core value (kind 25), under the shrunk build's name (no registry serves it): only the members that app.dispatch3.DispatchRunnable uses.
package b0;

public class h1_2 {}
