// Stand-in for CameraX's futures.AsyncFunction, under the shrunk build's name (no registry serves it).
package t0;

public interface a_2 {
  async.PendingResult apply(Object input);
}
