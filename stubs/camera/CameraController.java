// Stand-in for CameraX's androidx.camera.lifecycle.LifecycleCameraRepository (AAR only), under the
// name the code gives it: the cameras bound to each lifecycle owner, keyed by owner and camera, and
// the owner's lifecycle observer that starts and stops them.
package camera;

import androidx.camera.camera2.adapter.CameraInfoAdapter;
import androidx.camera.core.CameraIdentifier;
import androidx.camera.core.CameraInfo;
import androidx.camera.lifecycle.LifecycleCamera;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class CameraController {
  private final Map<CameraKey, LifecycleCamera> cameras = new HashMap<>();
  private final Map<LifecycleOwner, CameraLifecycleObserver> observers = new HashMap<>();

  public synchronized LifecycleCamera getOrCreate(LifecycleOwner owner, CameraInfo cameraInfo) {
    CameraKey key = new CameraKey(System.identityHashCode(owner),
        CameraIdentifier.create(((CameraInfoAdapter) cameraInfo).cameraId));
    LifecycleCamera camera = cameras.get(key);
    if (camera == null) {
      camera = new LifecycleCamera(owner, cameraInfo);
      camera.active = owner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED);
      cameras.put(key, camera);
      if (!observers.containsKey(owner)) {
        CameraLifecycleObserver observer = new CameraLifecycleObserver(owner, this);
        observers.put(owner, observer);
        owner.getLifecycle().addObserver(observer);
      }
    }
    return camera;
  }

  public synchronized List<LifecycleCamera> getCameras() {
    return new ArrayList<>(cameras.values());
  }

  public synchronized void setActive(LifecycleOwner owner) {
    for (LifecycleCamera camera : cameras.values()) {
      camera.active = camera.lifecycleOwner == owner;
    }
  }

  /**
   * Only clears this owner's flags; CameraX's repository also reactivates the cameras of the owner
   * that was active before this one, if there is such an owner.
   */
  public synchronized void setInactive(LifecycleOwner owner) {
    for (LifecycleCamera camera : cameras.values()) {
      if (camera.lifecycleOwner == owner) {
        camera.active = false;
      }
    }
  }

  public synchronized void unregisterLifecycle(LifecycleOwner owner) {
    cameras.values().removeIf(camera -> camera.lifecycleOwner == owner);
    CameraLifecycleObserver observer = observers.remove(owner);
    if (observer != null) {
      owner.getLifecycle().removeObserver(observer);
    }
  }
}
