// Stand-in for CameraX's SurfaceRequest (no registry serves it): only the members that the code calls
// (c, its dynamic range).
package i0;

import androidx.camera.core.DynamicRange;

public class SurfaceRequest {
  public final DynamicRange c;

  public SurfaceRequest(DynamicRange dynamicRange) {
    this.c = dynamicRange;
  }
}
