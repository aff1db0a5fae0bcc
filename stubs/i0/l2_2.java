// Stand-in for CameraX's SurfaceRequest, under the shrunk build's name (no registry serves it): only the members that the code calls
// (c, its dynamic range).
package i0;

import androidx.camera.core.DynamicRange;

public class l2_2 {
  public final DynamicRange c;

  public l2_2(DynamicRange dynamicRange) {
    this.c = dynamicRange;
  }
}
