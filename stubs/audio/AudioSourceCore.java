// Stand-in for CameraX's AudioSource (no registry serves it): only the members that dispatch.ConfigModule uses.
package audio;

import java.util.concurrent.Executor;

public final class AudioSourceCore {
  public Enum<?> state;
  public Executor callbackExecutor;
  public Object callback;
}
