// CameraX's ContextUtil.getApplicationContext under the name the build gives it.
package util;

import android.content.Context;
import androidx.camera.core.impl.utils.ContextUtil;

public final class AppContexts {
  public static Context applicationOf(Context context) {
    return ContextUtil.getApplicationContext(context);
  }
}
