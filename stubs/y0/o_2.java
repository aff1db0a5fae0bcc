// Stand-in for CameraX's SurfaceOutput: b gives its surface, and closes it through the listener, under the shrunk build's name (no registry serves it): only the members that app.dispatch3.DispatchRunnable uses.
package y0;

import android.view.Surface;
import java.util.concurrent.Executor;

public abstract class o_2 {
  public abstract Surface b(Executor executor, f1.y_2 onClose);
}
