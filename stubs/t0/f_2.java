// CameraX's futures.Futures under the shrunk build's name: e is nonCancellationPropagating, handed on to futures.FutureUtils.
package t0;

public final class f_2 {
  private f_2() {}

  public static async.PendingResult e(async.PendingResult future) {
    return futures.FutureUtils.nonCancelling(future);
  }
}
