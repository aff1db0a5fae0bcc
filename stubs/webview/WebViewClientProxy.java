// Stand-in for webview_flutter_android's WebViewClientProxyApi.WebViewClientImpl (no registry serves it): only the members that dispatch.ConfigModule uses.
package webview;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MessageCodec;
import io.flutter.plugin.common.StandardMessageCodec;

public class WebViewClientProxy {
  public Api api;

  public static final class Api {
    public Registrar registrar;
  }

  /** ProxyApiRegistrar. */
  public static final class Registrar {
    public Object instanceManager = new instances.InstanceManager();
    public BinaryMessenger messenger;

    public MessageCodec<Object> codec() {
      return StandardMessageCodec.INSTANCE;
    }
  }
}
