// Stand-in for CameraX's futures.AsyncFunction (no registry serves it).
package t0;

public interface AsyncFunction {
  hd.c_2 apply(Object input);
}
