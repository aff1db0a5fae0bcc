// Stand-in for CameraX's androidx.camera.core.impl.utils.ContextUtil (AAR only).
package androidx.camera.core.impl.utils;

import android.content.Context;

public final class ContextUtil {
  public static Context getApplicationContext(Context context) {
    return context.getApplicationContext();
  }
}
