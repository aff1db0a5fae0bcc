// Stand-in, under the code's name, for CameraX camera2's DeviceQuirksLoader (AAR only; merged class,
// kind 3 in the build): the quirks of this device, found by its model.
package components;

import androidx.camera.camera2.compat.quirk.ExtraCroppingQuirk;
import androidx.camera.camera2.compat.quirk.SmallDisplaySizeQuirk;
import androidx.camera.camera2.compat.quirk.StillCaptureFlashStopRepeatingQuirk;
import androidx.camera.camera2.compat.quirk.TorchIsClosedAfterImageCapturingQuirk;
import java.util.ArrayList;
import java.util.List;

public final class ComponentHandler {
  public final int kind;

  public ComponentHandler(int kind) {
    this.kind = kind;
  }

  public List<Object> loadQuirks() {
    List<Object> quirks = new ArrayList<>();
    if (SmallDisplaySizeQuirk.load()) {
      quirks.add(new SmallDisplaySizeQuirk());
    }
    if (ExtraCroppingQuirk.load()) {
      quirks.add(new ExtraCroppingQuirk());
    }
    if (StillCaptureFlashStopRepeatingQuirk.load()) {
      quirks.add(new StillCaptureFlashStopRepeatingQuirk());
    }
    if (TorchIsClosedAfterImageCapturingQuirk.load()) {
      quirks.add(new TorchIsClosedAfterImageCapturingQuirk());
    }
    return quirks;
  }
}
