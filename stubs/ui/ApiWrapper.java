// Stand-in for webview_flutter_android's PigeonApiWebChromeClient, under the name that
// WebChromeClientChannels gives it (registrar: its pigeon registrar).
package ui;

public class ApiWrapper extends support.WebChromeClientApi {
  public final io.flutter.plugins.webviewflutter.AndroidWebkitLibraryPigeonProxyApiRegistrar registrar;

  public ApiWrapper(io.flutter.plugins.webviewflutter.AndroidWebkitLibraryPigeonProxyApiRegistrar registrar) {
    super(registrar);
    this.registrar = registrar;
  }
}
