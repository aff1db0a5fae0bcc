// Stand-in for CameraX's androidx.camera.camera2.interop.Camera2CameraInfo (AAR only): the Camera2
// view of a camera info.
package androidx.camera.camera2.interop;

import android.hardware.camera2.CameraCharacteristics;
import androidx.camera.camera2.adapter.CameraInfoAdapter;

public final class Camera2CameraInfo {
  private final CameraInfoAdapter cameraInfo;

  public Camera2CameraInfo(CameraInfoAdapter cameraInfo) {
    this.cameraInfo = cameraInfo;
  }

  public String getCameraId() {
    return cameraInfo.cameraId;
  }

  /**
   * Only lens facing, sensor orientation and hardware level have values here; every other key
   * gives null, where Camera2 reports the device's value.
   */
  public <T> T getCameraCharacteristic(CameraCharacteristics.Key<T> key) {
    return cameraInfo.getCameraCharacteristic(key);
  }

  @Override
  public String toString() {
    return "Camera2CameraInfo{id=" + cameraInfo.cameraId + "}";
  }
}
