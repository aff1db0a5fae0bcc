// Stand-in for webview_flutter_android's JavaScriptChannel (no
// registry serves it): the object a page calls by the channel's name; a message it posts goes to
// Dart on the main thread (app.dispatch3.DispatchRunnable kind 18). api is its API.
package ui;

import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;

public class JavaScriptChannel {
  public final String channelName;
  public final ui.PigeonApiJavaScriptChannel api;

  public JavaScriptChannel(String channelName, ui.PigeonApiJavaScriptChannel api) {
    this.channelName = channelName;
    this.api = api;
  }

  @JavascriptInterface
  public void postMessage(String message) {
    new Handler(Looper.getMainLooper()).post(new app.dispatch3.DispatchRunnable(18, this, message));
  }
}
