// The name CookieManagerChannels gives webview_flutter_android's pigeon registrar (io.flutter.plugins.webviewflutter.AndroidWebkitLibraryPigeonProxyApiRegistrar).
package app.core;

public interface Channel {
  io.flutter.plugin.common.MessageCodec<Object> codec();
}
