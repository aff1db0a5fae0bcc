// Stand-in for CameraX's VideoEncoderSession (no registry serves it): only the members that dispatch.ConfigModule uses.
package support;

import java.util.concurrent.Executor;

/**
 * Fields only: this stub has no configure or release methods, so its state and futures change only
 * when callers assign them, unlike CameraX's session.
 */
public final class EncoderSession {
  public Object state = video.SessionState.NOT_INITIALIZED;
  public Object surfaceRequest;
  public adapter.FutureCompleter releasedCompleter;
  public adapter.FutureCompleter readyCompleter;
  public async.PendingResult releasedFuture;
  public async.PendingResult readyFuture;
  public final Object encoderFactory;
  public final Executor sequentialExecutor;
  public final Object executor;

  public EncoderSession(Object encoderFactory, Executor sequentialExecutor, Executor executor) {
    this.encoderFactory = encoderFactory;
    this.sequentialExecutor = sequentialExecutor;
    this.executor = executor;
  }
}
