// Stand-in for CameraX camera2's MaxPreviewSize workaround (AAR only; merged class, kind 0 in the
// build): the device's ExtraCroppingQuirk, if it has one.
package camera.pipeline;

import androidx.camera.camera2.compat.quirk.ExtraCroppingQuirk;
import app.registry.ComponentRegistry;

public final class CroppingQuirkHolder {
  public final int kind;
  public final ExtraCroppingQuirk quirk;

  public CroppingQuirkHolder(int kind) {
    this.kind = kind;
    this.quirk = ComponentRegistry.getInstance().get(ExtraCroppingQuirk.class);
  }
}
