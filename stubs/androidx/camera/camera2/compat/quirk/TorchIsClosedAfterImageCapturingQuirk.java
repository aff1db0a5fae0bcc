// Stand-in for CameraX camera2's TorchIsClosedAfterImageCapturingQuirk (AAR only): devices whose
// torch goes off after a still capture. The stand-in's device list holds one model.
package androidx.camera.camera2.compat.quirk;

import android.os.Build;

public final class TorchIsClosedAfterImageCapturingQuirk {
  public static boolean load() {
    return "CX-TORCH-CLOSED".equals(Build.MODEL);
  }
}
