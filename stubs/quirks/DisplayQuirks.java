// Stand-in for CameraX camera2's DisplaySizeCorrector workaround (AAR only; merged class, kind 4 in
// the build): the device's SmallDisplaySizeQuirk, if it has one.
package quirks;

import androidx.camera.camera2.compat.quirk.SmallDisplaySizeQuirk;
import app.registry.ComponentRegistry;

public final class DisplayQuirks {
  public final int kind;
  public final SmallDisplaySizeQuirk smallDisplaySizeQuirk;

  public DisplayQuirks(int kind) {
    this.kind = kind;
    this.smallDisplaySizeQuirk = ComponentRegistry.getInstance().get(SmallDisplaySizeQuirk.class);
  }
}
