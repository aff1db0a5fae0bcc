// Stand-in for webview_flutter_android's pigeon reply adapter (merged class, kind 20) (no registry serves it): only the members that app.dispatch3.DispatchRunnable uses.
package t;

public final class WebViewReplyAdapter implements io.flutter.plugin.common.BasicMessageChannel.Reply<Object> {
  public final int kind;
  public final kotlin.jvm.functions.Function1<Object, ?> callback;

  public WebViewReplyAdapter(int kind, kotlin.jvm.functions.Function1<Object, ?> callback) {
    this.kind = kind;
    this.callback = callback;
  }

  @Override
  public void reply(Object reply) {
    callback.invoke(reply);
  }
}
