// Stand-in for flutter_image_compress's log (no registry serves it): only the members that app.dispatch3.DispatchRunnable uses.
package ac;

public final class ImageCompressLog {
  private ImageCompressLog() {}

  public static void log(String message) {
    if (u9.ImageCompressPlugin.showLog) android.util.Log.i("flutter_image_compress", message);
  }
}
