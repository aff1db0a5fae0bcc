// Stand-in for CameraX's VideoEncoderSession configure resolver (no registry serves it): only the members that dispatch.ConfigModule uses.
package common;

public final class SessionConfigurer {
  public final support.EncoderSession session;
  public final Object surfaceRequest;
  public final Object videoConfig;

  public SessionConfigurer(support.EncoderSession session, Object surfaceRequest, Object videoConfig) {
    this.session = session;
    this.surfaceRequest = surfaceRequest;
    this.videoConfig = videoConfig;
  }

  /** No encoder runs on this host: the session is ready as soon as it is configured. */
  public Object attachCompleter(adapter.FutureCompleter completer) {
    completer.future.set(null);
    return "ConfigureEncoderFuture " + session;
  }
}
