// Stand-in for webview_flutter_android's JavaScriptChannel (kind 18), under the shrunk build's name (no registry serves it): only the members that app.dispatch3.DispatchRunnable uses.
package ui;

public class p_2 {
  public ui.g_2 b;
}
