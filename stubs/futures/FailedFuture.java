// Stand-in for CameraX's ImmediateFuture.ImmediateFailedFuture (no registry serves it): only the members that dispatch.ConfigModule uses.
package futures;

public class FailedFuture extends com.google.common.util.concurrent.AbstractFuture<Object> implements async.PendingResult {
  public FailedFuture(int kind, Throwable error) {
    setException(error);
  }
}
