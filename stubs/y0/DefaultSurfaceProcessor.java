// Stand-in for CameraX's DefaultSurfaceProcessor (kind 28 and the default kind; no registry serves it): only the members that the code calls.
package y0;

import android.view.Surface;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

public class DefaultSurfaceProcessor {
  public final Renderer a = new Renderer();
  public Executor c = Runnable::run;
  public final Map<Object, Surface> h = new LinkedHashMap<>();
  public final List<Object> k = new ArrayList<>();

  /** executeSafely: runs the task on the GL executor, or the failure task when it refuses it. */
  public void b(Runnable task, Runnable onFailure) {
    try {
      c.execute(task);
    } catch (java.util.concurrent.RejectedExecutionException e) {
      onFailure.run();
    }
  }

  /** OpenGlRenderer: g registers an output surface. */
  public static final class Renderer extends OpenGlRenderer {
    public final List<Surface> outputs = new ArrayList<>();

    public void g(Surface surface) {
      outputs.add(surface);
    }
  }
}
