// Stand-in for CameraX's androidx.camera.core.impl.utils.executor.CameraXExecutors (AAR only).
package androidx.camera.core.impl.utils.executor;

import android.os.Handler;
import android.os.Looper;
import java.util.concurrent.Executor;

public final class CameraXExecutors {
  private CameraXExecutors() {}

  /**
   * Runs tasks on the main thread here; CameraX's default executor runs them on background
   * threads.
   */
  public static Executor defaultExecutor() {
    Handler handler = new Handler(Looper.getMainLooper());
    return handler::post;
  }
}
