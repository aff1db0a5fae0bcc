// Stand-in for CameraX's DefaultSurfaceProcessor (kind 28 and the default kind), under the shrunk build's name (no registry serves it): only the members that app.dispatch3.DispatchRunnable uses.
package y0;

import android.view.Surface;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

public class f_2 {
  public final Renderer a = new Renderer();
  public Executor c = Runnable::run;
  public final Map<Object, Surface> h = new LinkedHashMap<>();
  public final List<Object> k = new ArrayList<>();

  /** OpenGlRenderer: g registers an output surface. */
  public static final class Renderer {
    public final List<Surface> outputs = new ArrayList<>();

    public void g(Surface surface) {
      outputs.add(surface);
    }
  }
}
