// Stands for webview_flutter's WebChromeClient proxy API (snapshot: its pigeon registrar).
package support;

import io.flutter.plugins.webviewflutter.AndroidWebkitLibraryPigeonProxyApiRegistrar;

public class WebChromeClientApi {
    public final AndroidWebkitLibraryPigeonProxyApiRegistrar snapshot;

    public WebChromeClientApi(AndroidWebkitLibraryPigeonProxyApiRegistrar snapshot) {
        this.snapshot = snapshot;
    }
}
