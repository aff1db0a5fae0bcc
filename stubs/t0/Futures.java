// Stand-in for CameraX's futures.Futures (no registry serves it): nonCancellationPropagating, handed on to futures.FutureUtils.
package t0;

public final class Futures {
  private Futures() {}

  public static async.PendingResult nonCancellationPropagating(async.PendingResult future) {
    return futures.FutureUtils.nonCancelling(future);
  }
}
