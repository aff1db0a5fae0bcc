// Stand-in for flutter_image_compress's CommonHandler: decode, scale to the minimum size, rotate, encode, under the shrunk build's name (no registry serves it): only the members that app.dispatch3.DispatchRunnable uses.
package z9;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

public final class a_2 {
  private final Bitmap.CompressFormat format;

  public a_2(Bitmap.CompressFormat format) {
    this.format = format;
  }

  public void a(android.content.Context context, byte[] data, java.io.OutputStream out, int minHeight, int minWidth, int quality, int rotate, boolean keepExif, int inSampleSize) {
    BitmapFactory.Options options = new BitmapFactory.Options();
    options.inSampleSize = Math.max(1, inSampleSize);
    Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, options);
    float scale = Math.min(1f, Math.max((float) minWidth / bitmap.getWidth(), (float) minHeight / bitmap.getHeight()));
    Matrix matrix = new Matrix();
    matrix.postScale(scale, scale);
    matrix.postRotate(rotate);
    Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true).compress(format, quality, out);
  }
}
