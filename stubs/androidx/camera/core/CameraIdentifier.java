// Stand-in for CameraX's androidx.camera.core.CameraIdentifier (AAR only): the ids of one camera.
package androidx.camera.core;

import java.util.Arrays;
import java.util.List;

public final class CameraIdentifier {
  private final List<String> cameraIds;

  private CameraIdentifier(List<String> cameraIds) {
    this.cameraIds = cameraIds;
  }

  public static CameraIdentifier create(String... cameraIds) {
    return new CameraIdentifier(Arrays.asList(cameraIds));
  }

  @Override
  public boolean equals(Object other) {
    return other instanceof CameraIdentifier && cameraIds.equals(((CameraIdentifier) other).cameraIds);
  }

  @Override
  public int hashCode() {
    return cameraIds.hashCode();
  }

  @Override
  public String toString() {
    return "CameraIdentifier" + cameraIds;
  }
}
