// Stand-in for CameraX's DeferrableSurface (kind 3), under the shrunk build's name (no registry serves it): only the members that app.dispatch3.DispatchRunnable uses.
package app.dispatch3;

import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicInteger;

public class DeferrableSurface {
  public static final AtomicInteger l = new AtomicInteger();
  public static final AtomicInteger m = new AtomicInteger();
  public final Object a = new Object();
  public int b;
  public Boolean c = false;
  public Future<?> e;

  /** printGlobalDebugCounts. */
  public void e(int used, String action, int total) {
    android.util.Log.d("DeferrableSurface", action + "[total_surfaces=" + total + ", used_surfaces=" + used + "](" + this + "}");
  }
}
