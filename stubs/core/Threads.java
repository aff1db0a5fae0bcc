// Stand-in for CameraX's Threads (no registry serves it): only the members that dispatch.ConfigModule uses.
package core;

public final class Threads {
  private Threads() {}

  public static boolean isMainThread() {
    return android.os.Looper.getMainLooper().isCurrentThread();
  }
}
