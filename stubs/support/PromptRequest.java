// Stands for webview_flutter's WebChromeClientImpl (bridge: its WebChromeClient proxy API): the
// synchronous return values that Dart sets, and the JavaScript prompt asked of Dart, whose answer
// goes to app.channel.CallbackAction kind 6.
package support;

import android.webkit.JsPromptResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;
import java.util.Arrays;
import java.util.List;

public class PromptRequest extends WebChromeClient {
    public final WebChromeClientApi bridge;
    public boolean returnValueForOnShowFileChooser;
    public boolean returnValueForOnConsoleMessage;
    public boolean returnValueForOnJsAlert;
    public boolean returnValueForOnJsConfirm;
    public boolean returnValueForOnJsPrompt;

    public PromptRequest(WebChromeClientApi bridge) {
        this.bridge = bridge;
    }

    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        if (!returnValueForOnJsPrompt) {
            return false;
        }
        app.channel.CallbackAction answer = new app.channel.CallbackAction(6, this, result);
        new BasicMessageChannel<>((BinaryMessenger) bridge.snapshot.messenger,
                "dev.flutter.pigeon.webview_flutter_android.WebChromeClient.onJsPrompt", bridge.snapshot.getCodec())
                .send(Arrays.asList(this, view, url, message, defaultValue), reply -> {
                    List<?> list = reply instanceof List ? (List<?>) reply : null;
                    // The connection error here leaves out the channel name that webview_flutter's
                    // generated Pigeon code puts in its message.
                    answer.invoke(list == null ? new CallResult(true, new webview.MissingInstanceException("channel-error",
                            "Unable to establish connection on channel.", ""), null)
                        : list.size() > 1 ? new CallResult(true, new webview.MissingInstanceException((String) list.get(0), (String) list.get(1), list.get(2)), null)
                        : new CallResult(false, null, list.get(0)));
                });
        return true;
    }
}
