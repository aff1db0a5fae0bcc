// The name SslDNameChannelSetup gives webview_flutter_android's pigeon registrar (io.flutter.plugins.webviewflutter.AndroidWebkitLibraryPigeonProxyApiRegistrar).
package app.core;

public interface ApiRegistrar {
  io.flutter.plugin.common.MessageCodec<Object> getCodec();
}
