// Stand-in for CameraX camera2's StillCaptureFlashStopRepeatingQuirk (AAR only): devices that need
// the repeating request stopped for a still capture with flash. The stand-in's device list holds
// one model.
package androidx.camera.camera2.compat.quirk;

import android.os.Build;

public final class StillCaptureFlashStopRepeatingQuirk {
  public static boolean load() {
    return "CX-FLASH-STOP".equals(Build.MODEL);
  }
}
