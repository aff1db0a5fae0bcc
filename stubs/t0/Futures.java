// Stand-in for CameraX's futures.Futures (no registry serves it): nonCancellationPropagating, handed on to futures.FutureUtils.
package t0;

public final class Futures {
  private Futures() {}

  public static hd.c_2 nonCancellationPropagating(hd.c_2 future) {
    return (hd.c_2) futures.FutureUtils.nonCancelling(future);
  }
}
