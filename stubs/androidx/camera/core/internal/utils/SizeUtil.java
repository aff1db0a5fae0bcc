// Stand-in for CameraX's androidx.camera.core.internal.utils.SizeUtil (AAR only).
package androidx.camera.core.internal.utils;

import android.util.Size;

public final class SizeUtil {
  public static int getArea(Size size) {
    return size.getWidth() * size.getHeight();
  }
}
