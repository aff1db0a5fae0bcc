// Stand-in for CameraX's Threads.checkMainThread (AAR only), under the name CallbackRunnable gives it.
package threads;

import android.os.Looper;

public final class ThreadChecks {
  private ThreadChecks() {}

  public static void checkMainThread() {
    if (Looper.getMainLooper().getThread() != Thread.currentThread()) {
      throw new IllegalStateException("Not in application's main thread");
    }
  }
}
