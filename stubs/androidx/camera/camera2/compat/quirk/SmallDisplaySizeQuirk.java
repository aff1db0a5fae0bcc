// Stand-in for CameraX camera2's SmallDisplaySizeQuirk (AAR only): devices whose display reports a
// size smaller than it is, with the size to use (field a, as the build names it). The stand-in's
// device list holds one model.
package androidx.camera.camera2.compat.quirk;

import android.os.Build;
import android.util.Size;
import java.util.Locale;
import java.util.Map;

public final class SmallDisplaySizeQuirk {
  public static final Map<String, Size> a = Map.of("CX-SMALL-DISPLAY", new Size(720, 1280));

  public static boolean load() {
    return a.containsKey(Build.MODEL.toUpperCase(Locale.ROOT));
  }
}
