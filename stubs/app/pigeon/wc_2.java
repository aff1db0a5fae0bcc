// Stand-in for CameraX's Logger, under the shrunk build's name (no registry serves it): only the members that app.dispatch3.DispatchRunnable uses.
package app.pigeon;

public final class wc_2 {
  private wc_2() {}

  /** Logger.d. */
  public static void a(String tag, String message) {
    android.util.Log.d(tag, message);
  }

  /** Logger.w. */
  public static void k(String tag, String message) {
    android.util.Log.w(tag, message);
  }

  public static void b(String tag, String message) {
    android.util.Log.e(tag, message);
  }

  /** Whether debug lines are logged for the tag (PushTaskCoroutine's camera-pipe kinds ask). */
  public static boolean e(String tag) {
    return android.util.Log.isLoggable(tag, android.util.Log.DEBUG);
  }

  /** Whether info lines are logged (camera-pipe's CXCP tag). */
  public static boolean g() {
    return android.util.Log.isLoggable("CXCP", android.util.Log.INFO);
  }
}
