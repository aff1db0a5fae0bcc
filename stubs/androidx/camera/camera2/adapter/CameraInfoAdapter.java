// Stand-in for CameraX's androidx.camera.camera2.adapter.CameraInfoAdapter (AAR only): one camera of
// the device and its characteristics. The device has a back camera "0" and a front camera "1".
package androidx.camera.camera2.adapter;

import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraMetadata;
import androidx.camera.core.CameraInfo;
import androidx.camera.core.CameraSelector;
import java.util.Arrays;
import java.util.List;

public final class CameraInfoAdapter implements CameraInfo {
  public static final List<CameraInfo> DEVICE_CAMERAS = Arrays.asList(
      new CameraInfoAdapter("0", CameraSelector.LENS_FACING_BACK, 90, CameraMetadata.INFO_SUPPORTED_HARDWARE_LEVEL_FULL),
      new CameraInfoAdapter("1", CameraSelector.LENS_FACING_FRONT, 270, CameraMetadata.INFO_SUPPORTED_HARDWARE_LEVEL_LIMITED));

  public final String cameraId;
  private final int lensFacing;
  private final int sensorOrientation;
  private final int hardwareLevel;

  private CameraInfoAdapter(String cameraId, int lensFacing, int sensorOrientation, int hardwareLevel) {
    this.cameraId = cameraId;
    this.lensFacing = lensFacing;
    this.sensorOrientation = sensorOrientation;
    this.hardwareLevel = hardwareLevel;
  }

  @Override
  public int getLensFacing() {
    return lensFacing;
  }

  /** The camera's value for the key, as Camera2 reports it (CameraX's lens facing ints are Camera2's). */
  @SuppressWarnings("unchecked")
  public <T> T getCameraCharacteristic(CameraCharacteristics.Key<T> key) {
    if (key.equals(CameraCharacteristics.LENS_FACING)) {
      return (T) Integer.valueOf(lensFacing);
    } else if (key.equals(CameraCharacteristics.SENSOR_ORIENTATION)) {
      return (T) Integer.valueOf(sensorOrientation);
    } else if (key.equals(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL)) {
      return (T) Integer.valueOf(hardwareLevel);
    }
    return null;
  }

  @Override
  public String toString() {
    return "CameraInfo{id=" + cameraId + ", lensFacing=" + (lensFacing == CameraSelector.LENS_FACING_BACK ? "back" : "front") + "}";
  }
}
