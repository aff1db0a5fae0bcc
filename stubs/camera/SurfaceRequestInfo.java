// Stand-in for CameraX's SurfaceRequest (no registry serves it): only the members that dispatch.ConfigModule uses.
package camera;

import java.util.concurrent.Future;

public final class SurfaceRequestInfo {
  public Future<?> servicedFuture;
  public Object dynamicRange;
  public Object resolution;
  public Object frameRateRange;
}
