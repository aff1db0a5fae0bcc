// CameraX's impl.utils.ContextUtil (androidx.camera.core.impl.utils.ContextUtil) under the name that
// camera.ContactLookupTask gives it.
package contextutils;

public final class ContextUtils {
  private ContextUtils() {}

  public static android.content.Context getApplicationContext(android.content.Context context) {
    return androidx.camera.core.impl.utils.ContextUtil.getApplicationContext(context);
  }
}
