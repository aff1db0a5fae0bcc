// Stand-in for webview_flutter_android's PigeonApiWebChromeClient, under the name that
// WebChromeClientChannels gives it (registrar: its pigeon registrar).
package ui;

public class ApiWrapper extends support.WebChromeClientApi {
  public final common.Snapshot registrar;

  public ApiWrapper(common.Snapshot registrar) {
    super(registrar);
    this.registrar = registrar;
  }
}
