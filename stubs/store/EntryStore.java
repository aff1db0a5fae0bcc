// Stand-in for CameraX's LifecycleCameraRepository (AAR only), under the name CallbackRunnable
// gives it: the lifecycle cameras by key, under its lock.
package store;

import java.util.HashMap;

public final class EntryStore {
  public final Object lock = new Object();
  public final HashMap<camera.CameraKey, Object> entries = new HashMap<>();
}
