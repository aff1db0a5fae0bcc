// Stand-in for CameraX's androidx.camera.lifecycle.LifecycleCamera (AAR only): a camera bound to a
// lifecycle owner with its use cases; it runs while the owner is started.
package androidx.camera.lifecycle;

import androidx.camera.core.Camera;
import androidx.camera.core.CameraInfo;
import androidx.camera.core.UseCase;
import androidx.lifecycle.LifecycleOwner;
import java.util.ArrayList;
import java.util.List;

public final class LifecycleCamera implements Camera {
  public final LifecycleOwner lifecycleOwner;
  private final CameraInfo cameraInfo;
  public final List<UseCase> useCases = new ArrayList<>();
  public boolean active;

  public LifecycleCamera(LifecycleOwner lifecycleOwner, CameraInfo cameraInfo) {
    this.lifecycleOwner = lifecycleOwner;
    this.cameraInfo = cameraInfo;
  }

  @Override
  public CameraInfo getCameraInfo() {
    return cameraInfo;
  }

  @Override
  public String toString() {
    return "Camera{" + cameraInfo + ", useCases=" + useCases + ", active=" + active + "}";
  }
}
