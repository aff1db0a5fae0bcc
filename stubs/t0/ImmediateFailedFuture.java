// CameraX's ImmediateFuture.ImmediateFailedFuture, joined to futures.FailedFuture.
package t0;

public final class ImmediateFailedFuture extends futures.FailedFuture implements async.PendingResult {
  public ImmediateFailedFuture(int kind, Throwable error) {
    super(kind, error);
  }
}
