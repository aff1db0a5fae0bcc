// Stand-in for CameraX's DefaultSurfaceProcessor.PendingSnapshot, under the shrunk build's name (no registry serves it): only the members that app.dispatch3.DispatchRunnable uses.
package y0;

public class a_2 {}
