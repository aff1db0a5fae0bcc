// Stand-in for AndroidX core's androidx.core.graphics.drawable.IconCompat (AAR-only): hands on to
// android.graphics.drawable.Icon.
package androidx.core.graphics.drawable;

import android.graphics.Bitmap;
import android.graphics.drawable.Icon;

public class IconCompat {
  private final Bitmap bitmap;

  private IconCompat(Bitmap bitmap) {
    this.bitmap = bitmap;
  }

  public static IconCompat createWithBitmap(Bitmap bitmap) {
    return new IconCompat(bitmap);
  }

  public Icon toIcon() {
    return Icon.createWithBitmap(bitmap);
  }
}
