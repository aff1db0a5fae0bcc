// Stand-in for webview_flutter_android's AndroidWebKitError, under the shrunk build's name (no registry serves it): only the members that app.dispatch3.DispatchRunnable uses.
package ui;

public final class a_2 extends RuntimeException {
  public final String code;
  public final Object details;

  public a_2(String code, String message, Object details) {
    super(message);
    this.code = code;
    this.details = details;
  }
}
