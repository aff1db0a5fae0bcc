// Stand-in for flutter_image_compress's FormatRegister: the encoder of each format code (no registry serves it): only the members that app.dispatch3.DispatchRunnable uses.
package y9;

public final class FormatRegister {
  private FormatRegister() {}

  public static final android.util.SparseArray<z9.CommonHandler> a = new android.util.SparseArray<>();

  static {
    a.put(0, new z9.CommonHandler(android.graphics.Bitmap.CompressFormat.JPEG));
    a.put(1, new z9.CommonHandler(android.graphics.Bitmap.CompressFormat.PNG));
    a.put(3, new z9.CommonHandler(android.graphics.Bitmap.CompressFormat.WEBP));
  }
}
