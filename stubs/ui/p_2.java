// Stand-in for webview_flutter_android's JavaScriptChannel, under the shrunk build's name (no
// registry serves it): the object a page calls by the channel's name; a message it posts goes to
// Dart on the main thread (app.dispatch3.DispatchRunnable kind 18). b is its API.
package ui;

import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;

public class p_2 {
  public final String channelName;
  public final ui.g_2 b;

  public p_2(String channelName, ui.g_2 api) {
    this.channelName = channelName;
    this.b = api;
  }

  @JavascriptInterface
  public void postMessage(String message) {
    new Handler(Looper.getMainLooper()).post(new app.dispatch3.DispatchRunnable(18, this, message));
  }
}
