// Stand-in for CameraX's futures.AsyncFunction (no registry serves it).
package t0;

public interface AsyncFunction {
  async.PendingResult apply(Object input);
}
