// Stand-in for webview_flutter_android's PigeonApiJavaScriptChannel
// (no registry serves it): it holds its registrar.
package ui;

public class PigeonApiJavaScriptChannel {
  public final bc.ProxyApiRegistrar registrar;

  public PigeonApiJavaScriptChannel(bc.ProxyApiRegistrar registrar) {
    this.registrar = registrar;
  }
}
