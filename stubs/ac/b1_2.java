// Stand-in for flutter_image_compress's log, under the shrunk build's name (no registry serves it): only the members that app.dispatch3.DispatchRunnable uses.
package ac;

public final class b1_2 {
  private b1_2() {}

  public static void a(String message) {
    if (u9.a_2.c) android.util.Log.i("flutter_image_compress", message);
  }
}
