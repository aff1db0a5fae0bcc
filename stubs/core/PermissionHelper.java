// Stand-in for androidx.core.app.ActivityCompat.requestPermissions (no registry serves it): only the members that dispatch.ConfigModule uses.
package core;

public final class PermissionHelper {
  private PermissionHelper() {}

  public static void request(android.app.Activity activity, String[] permissions, int requestCode) {
    activity.requestPermissions(permissions, requestCode);
  }
}
