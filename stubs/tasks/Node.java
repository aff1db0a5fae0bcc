// Stand-in for CameraX's Recorder callback on the new encoder session's configure future (no registry serves it): only the members that dispatch.ConfigModule uses.
package tasks;

import com.google.common.util.concurrent.FutureCallback;

public final class Node implements FutureCallback<Object> {
  public final int kind;
  public final Object owner;
  public final Object session;

  public Node(int kind, Object owner, Object session) {
    this.kind = kind;
    this.owner = owner;
    this.session = session;
  }

  @Override
  public void onSuccess(Object result) {}

  @Override
  public void onFailure(Throwable error) {}
}
