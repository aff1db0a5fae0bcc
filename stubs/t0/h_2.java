// CameraX's ImmediateFuture.ImmediateFailedFuture under the shrunk build's name, joined to futures.FailedFuture.
package t0;

public final class h_2 extends futures.FailedFuture implements async.PendingResult {
  public h_2(int kind, Throwable error) {
    super(kind, error);
  }
}
