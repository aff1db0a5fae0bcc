// Stand-in for CameraX camera2's ExtraCroppingQuirk (AAR only): devices that crop a stream more than
// asked, with the size that keeps a PRIV stream whole (e, as the build names it). The stand-in's
// device list holds one model.
package androidx.camera.camera2.compat.quirk;

import android.os.Build;
import android.util.Size;
import androidx.camera.core.impl.SurfaceConfig;

public final class ExtraCroppingQuirk {
  public static boolean load() {
    return "CX-EXTRA-CROPPING".equals(Build.MODEL);
  }

  public static Size e(SurfaceConfig.ConfigType configType) {
    return load() && configType == SurfaceConfig.ConfigType.PRIV ? new Size(2560, 1440) : null;
  }
}
