// Stand-in for webview_flutter_android's ProxyApiRegistrar (no
// registry serves it): the generated registrar (io.flutter.plugins.webviewflutter.AndroidWebkitLibraryPigeonProxyApiRegistrar) with the context; b is the
// messenger, c the instance manager, i() the codec.
package bc;

import android.content.Context;
import io.flutter.plugin.common.BinaryMessenger;

public class ProxyApiRegistrar extends io.flutter.plugins.webviewflutter.AndroidWebkitLibraryPigeonProxyApiRegistrar {
  public final Object b;
  public final Object c;
  public final Context context;

  public ProxyApiRegistrar(BinaryMessenger messenger, Context context) {
    super(messenger);
    b = this.messenger;
    c = this.instanceManager;
    this.context = context;
  }

  public gi.m_2 i() {
    return getCodec();
  }
}
