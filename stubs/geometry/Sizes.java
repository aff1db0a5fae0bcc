// CameraX's SizeUtil under the name the build gives it.
package geometry;

import android.util.Size;
import androidx.camera.core.internal.utils.SizeUtil;

public final class Sizes {
  public static int area(Size size) {
    return SizeUtil.getArea(size);
  }
}
