// Stand-in for flutter_image_compress's CommonHandler: decode, scale to the minimum size, rotate, encode (no registry serves it): only the members that app.dispatch3.DispatchRunnable uses.
package z9;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.RectF;

public final class CommonHandler {
  private final Bitmap.CompressFormat format;

  public CommonHandler(Bitmap.CompressFormat format) {
    this.format = format;
  }

  /**
   * keepExif and context are ignored in this stub, so no EXIF data reaches the output; the
   * plugin's handler copies the source's EXIF into JPEG output when keepExif is set.
   */
  public void handleByteArray(android.content.Context context, byte[] data, java.io.OutputStream out, int minWidth, int minHeight, int quality, int rotate, boolean keepExif, int inSampleSize) {
    BitmapFactory.Options options = new BitmapFactory.Options();
    options.inSampleSize = Math.max(1, inSampleSize);
    Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, options);
    float scale = Math.min(1f, Math.max((float) minWidth / bitmap.getWidth(), (float) minHeight / bitmap.getHeight()));
    Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale), Math.round(bitmap.getHeight() * scale), true);
    rotated(scaled, rotate).compress(format, quality, out);
  }

  /** The bitmap turned by degrees, each pixel taken from where the turn brings it from. */
  private static Bitmap rotated(Bitmap bitmap, int degrees) {
    int width = bitmap.getWidth();
    int height = bitmap.getHeight();
    Matrix turn = new Matrix();
    turn.setRotate(degrees);
    float[] corners = {0, 0, width, 0, 0, height, width, height};
    turn.mapPoints(corners);
    RectF bounds = new RectF(corners[0], corners[1], corners[0], corners[1]);
    for (int i = 2; i < corners.length; i += 2) {
      bounds.union(corners[i], corners[i + 1]);
    }
    turn.postTranslate(-bounds.left, -bounds.top);
    Matrix back = new Matrix();
    turn.invert(back);
    int[] pixels = new int[width * height];
    bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
    int turnedWidth = Math.round(bounds.width());
    int turnedHeight = Math.round(bounds.height());
    int[] turned = new int[turnedWidth * turnedHeight];
    float[] point = new float[2];
    for (int y = 0; y < turnedHeight; y++) {
      for (int x = 0; x < turnedWidth; x++) {
        point[0] = x + 0.5f;
        point[1] = y + 0.5f;
        back.mapPoints(point);
        int fromX = (int) Math.floor(point[0]);
        int fromY = (int) Math.floor(point[1]);
        if (fromX >= 0 && fromX < width && fromY >= 0 && fromY < height) {
          turned[y * turnedWidth + x] = pixels[fromY * width + fromX];
        }
      }
    }
    return Bitmap.createBitmap(turned, turnedWidth, turnedHeight, Bitmap.Config.ARGB_8888);
  }
}
