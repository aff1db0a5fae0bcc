// Stand-in for CameraX's VideoEncoderSession configure-future callback (no registry serves it): only the members that dispatch.ConfigModule uses.
package listeners;

import com.google.common.util.concurrent.FutureCallback;

public final class SessionCallback implements FutureCallback<Object> {
  public final int kind;
  public final support.EncoderSession session;

  public SessionCallback(int kind, support.EncoderSession session) {
    this.kind = kind;
    this.session = session;
  }

  @Override
  public void onSuccess(Object result) {
    session.state = video.SessionState.READY;
  }

  @Override
  public void onFailure(Throwable error) {
    session.state = video.SessionState.RELEASED;
  }
}
