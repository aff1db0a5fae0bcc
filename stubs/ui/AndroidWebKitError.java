// Stand-in for webview_flutter_android's AndroidWebKitError (no registry serves it): only the members that app.dispatch3.DispatchRunnable uses.
package ui;

public final class AndroidWebKitError extends RuntimeException {
  public final String code;
  public final Object details;

  public AndroidWebKitError(String code, String message, Object details) {
    super(message);
    this.code = code;
    this.details = details;
  }
}
