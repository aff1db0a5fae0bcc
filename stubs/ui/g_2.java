// Stand-in for webview_flutter_android's PigeonApiJavaScriptChannel, under the shrunk build's name
// (no registry serves it): a is its registrar.
package ui;

public class g_2 {
  public final bc.d2_2 a;

  public g_2(bc.d2_2 registrar) {
    a = registrar;
  }
}
