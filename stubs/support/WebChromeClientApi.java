// Stands for webview_flutter's WebChromeClient proxy API (snapshot: its pigeon registrar).
package support;

import common.Snapshot;

public class WebChromeClientApi {
    public final Snapshot snapshot;

    public WebChromeClientApi(Snapshot snapshot) {
        this.snapshot = snapshot;
    }
}
