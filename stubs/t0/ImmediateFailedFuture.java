// CameraX's ImmediateFuture.ImmediateFailedFuture, joined to futures.FailedFuture.
package t0;

public final class ImmediateFailedFuture extends futures.FailedFuture implements hd.c_2 {
  public ImmediateFailedFuture(int kind, Throwable error) {
    super(kind, error);
  }
}
