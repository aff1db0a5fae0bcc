// Stand-in for AndroidX core's androidx.core.content.ContextCompat (AAR-only).
package androidx.core.content;

import android.content.Context;
import android.os.Process;

public class ContextCompat {
  /**
   * Skips AndroidX's null-permission check and its POST_NOTIFICATIONS handling below API 33.
   */
  public static int checkSelfPermission(Context context, String permission) {
    return context.checkPermission(permission, Process.myPid(), Process.myUid());
  }
}
