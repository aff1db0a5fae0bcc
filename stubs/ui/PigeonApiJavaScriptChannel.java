// Stand-in for webview_flutter_android's PigeonApiJavaScriptChannel
// (no registry serves it): a is its registrar.
package ui;

public class PigeonApiJavaScriptChannel {
  public final bc.ProxyApiRegistrar a;

  public PigeonApiJavaScriptChannel(bc.ProxyApiRegistrar registrar) {
    a = registrar;
  }
}
