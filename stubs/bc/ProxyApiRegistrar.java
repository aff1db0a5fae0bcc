// Stand-in for webview_flutter_android's ProxyApiRegistrar (no
// registry serves it): the generated registrar (io.flutter.plugins.webviewflutter.AndroidWebkitLibraryPigeonProxyApiRegistrar) with the context.
package bc;

import android.content.Context;
import io.flutter.plugin.common.BinaryMessenger;

public class ProxyApiRegistrar extends io.flutter.plugins.webviewflutter.AndroidWebkitLibraryPigeonProxyApiRegistrar {
  public final Context context;

  public ProxyApiRegistrar(BinaryMessenger messenger, Context context) {
    super(messenger);
    this.context = context;
  }
}
