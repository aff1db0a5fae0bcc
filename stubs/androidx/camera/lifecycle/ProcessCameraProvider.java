// Stand-in for CameraX's androidx.camera.lifecycle.ProcessCameraProvider (AAR only): the process's
// provider of the device's cameras (a back and a front one), binding use cases to a camera for a
// lifecycle owner. A use case is bound to one camera at a time. Its CameraX instance and context are
// set as cameraprovider.CameraProvider's.
package androidx.camera.lifecycle;

import android.content.Context;
import androidx.camera.camera2.adapter.CameraInfoAdapter;
import androidx.camera.core.CameraInfo;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.UseCase;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.lifecycle.LifecycleOwner;
import camera.CameraController;
import com.google.common.util.concurrent.ListenableFuture;
import java.util.Arrays;
import java.util.List;

public final class ProcessCameraProvider extends cameraprovider.CameraProvider {
  private static final ProcessCameraProvider INSTANCE = new ProcessCameraProvider();

  private final CameraController repository = new CameraController();

  public static ListenableFuture<ProcessCameraProvider> getInstance(Context context) {
    return CallbackToFutureAdapter.getFuture(completer -> {
      completer.set(INSTANCE);
      return "ProcessCameraProvider-initialize";
    });
  }

  public List<CameraInfo> getAvailableCameraInfos() {
    return CameraInfoAdapter.DEVICE_CAMERAS;
  }

  public LifecycleCamera bindToLifecycle(LifecycleOwner owner, CameraSelector selector, UseCase... useCases) {
    List<CameraInfo> matching = selector.filter(getAvailableCameraInfos());
    if (matching.isEmpty()) {
      throw new IllegalArgumentException("Provided camera selector unable to resolve a camera for the given use case");
    }
    LifecycleCamera camera = repository.getOrCreate(owner, matching.get(0));
    for (UseCase useCase : useCases) {
      for (LifecycleCamera other : repository.getCameras()) {
        if (other != camera && other.useCases.contains(useCase)) {
          throw new IllegalStateException("Use case " + useCase + " already bound to a different lifecycle.");
        }
      }
      if (!camera.useCases.contains(useCase)) {
        camera.useCases.add(useCase);
      }
    }
    return camera;
  }

  public boolean isBound(UseCase useCase) {
    for (LifecycleCamera camera : repository.getCameras()) {
      if (camera.useCases.contains(useCase)) {
        return true;
      }
    }
    return false;
  }

  public void unbind(UseCase... useCases) {
    for (LifecycleCamera camera : repository.getCameras()) {
      camera.useCases.removeAll(Arrays.asList(useCases));
    }
  }

  @Override
  public String toString() {
    return "ProcessCameraProvider{cameras=" + getAvailableCameraInfos() + "}";
  }

  /** Not in CameraX: the device's cameras hand a frame to each ImageAnalysis bound to them. */
  public static void deliverFrame(android.graphics.Bitmap frame) {
    for (LifecycleCamera camera : INSTANCE.repository.getCameras()) {
      for (UseCase useCase : new java.util.ArrayList<>(camera.useCases)) {
        if (useCase instanceof androidx.camera.core.ImageAnalysis) ((androidx.camera.core.ImageAnalysis) useCase).deliver(frame);
      }
    }
  }

  public void unbindAll() {
    for (LifecycleCamera camera : repository.getCameras()) {
      camera.useCases.clear();
    }
  }
}
