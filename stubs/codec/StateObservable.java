// Stand-in for CameraX's EncoderImpl ByteBufferInput state observable (no registry serves it): only the members that dispatch.ConfigModule uses.
package codec;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executor;

public class StateObservable {
  public final Map<cameracore.StateObserver, Executor> observers = new LinkedHashMap<>();
  public Object state;
}
