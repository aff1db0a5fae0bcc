// Stand-in for CameraX's capture result forwarder (no registry serves it): only the members that dispatch.ConfigModule uses.
package cameracore;

import java.util.List;

public final class ResultForwarder {
  public Callback callback;

  public interface Callback {
    void onError(Throwable error);

    void onResult(List<?> result);
  }
}
