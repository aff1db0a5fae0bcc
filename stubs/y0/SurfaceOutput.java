// Stand-in for CameraX's SurfaceOutput (no registry serves it): b gives its surface, and closes it through the listener; only the members that app.dispatch3.DispatchRunnable uses.
package y0;

import android.view.Surface;
import java.util.concurrent.Executor;

public abstract class SurfaceOutput {
  public abstract Surface b(Executor executor, f1.y_2 onClose);
}
