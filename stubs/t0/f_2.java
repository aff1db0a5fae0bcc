// CameraX's futures.Futures under the shrunk build's name: e is nonCancellationPropagating, handed on to futures.FutureUtils.
package t0;

public final class f_2 {
  private f_2() {}

  public static hd.c_2 e(hd.c_2 future) {
    return (hd.c_2) futures.FutureUtils.nonCancelling(future);
  }
}
