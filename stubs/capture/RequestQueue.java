// Stand-in for CameraX's TakePictureManager (AAR only), under the name CallbackRunnable gives it:
// its incomplete requests.
package capture;

import java.util.ArrayList;
import java.util.List;

public final class RequestQueue {
  public final List<CaptureTracker> pendingRequests = new ArrayList<>();
}
