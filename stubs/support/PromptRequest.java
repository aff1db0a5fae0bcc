// Stands for webview_flutter's WebChromeClientImpl (bridge: its WebChromeClient proxy API).
package support;

public class PromptRequest {
    public final WebChromeClientApi bridge;

    public PromptRequest(WebChromeClientApi bridge) {
        this.bridge = bridge;
    }
}
