// Stand-in for CameraX's SessionConfig.BaseBuilder (no registry serves it): only the members that dispatch.ConfigModule uses.
// It extends app.surface.SurfaceEdge, so that its Builder (cameracore.SessionConfigBuilder) and SurfaceEdge are one type.
package cameracore;

import java.util.ArrayList;
import java.util.List;

public class SessionConfigBase extends app.surface.SurfaceEdge {
  public final Repeating repeatingConfig = new Repeating();
  public final List<Object> errorListeners = new ArrayList<>();

  public static final class Repeating {
    public final List<Object> listeners = new ArrayList<>();
  }
}
