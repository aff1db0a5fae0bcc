// Stand-in for flutter_image_compress's ImageCompressPlugin, under the shrunk build's name (no registry serves it): only the members that app.dispatch3.DispatchRunnable uses.
package u9;

public final class a_2 {
  private a_2() {}

  public static boolean c;
}
