// Stand-in for CameraX's impl.utils.ContextUtil (no registry serves it): only the members that camera.ContactLookupTask uses.
package contextutils;

public final class ContextUtils {
  private ContextUtils() {}

  public static android.content.Context getApplicationContext(android.content.Context context) {
    return context.getApplicationContext();
  }
}
