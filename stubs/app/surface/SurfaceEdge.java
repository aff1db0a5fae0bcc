// Stand-in for CameraX's SessionConfig.Builder (TaskRunnable kind 14): its outputs and observers.
package app.surface;

import java.util.ArrayList;
import java.util.List;

public class SurfaceEdge {
  public final Settings settings = new Settings();
  public final List<Object> observers = new ArrayList<>();

  public static final class Settings {
    public final List<Object> outputs = new ArrayList<>();
  }
}
