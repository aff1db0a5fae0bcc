// Stand-in for a CameraX surface set (TaskRunnable kind 7).
package app.capture;

import java.util.Collection;

public class SurfaceSet {
  public Collection<?> surfaces;
}
