// Stand-in for webview_flutter_android's PigeonApiJavaScriptChannel, under the shrunk build's name (no registry serves it): only the members that app.dispatch3.DispatchRunnable uses.
package ui;

public class g_2 {
  public bc.d2_2 a;
}
