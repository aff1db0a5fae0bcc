// Stand-in, under the code's name, for CameraX camera-pipe's Request (AAR only): a capture request's
// template and its parameters.
package app.capture;

import android.hardware.camera2.CaptureRequest;
import java.util.Map;

public final class CaptureRequestEntry {
  public final FlashStateInfo flashInfo;
  public final Map<CaptureRequest.Key<?>, Object> options;

  public CaptureRequestEntry(FlashStateInfo flashInfo, Map<CaptureRequest.Key<?>, Object> options) {
    this.flashInfo = flashInfo;
    this.options = options;
  }
}
