// Stand-in for webview_flutter_android's AndroidWebKitError (no registry serves it): only the members that dispatch.ConfigModule uses.
package webview;

public final class ApiError extends RuntimeException {
  public final String code;
  public final Object details;

  public ApiError(String code, String message, Object details) {
    super(message);
    this.code = code;
    this.details = details;
  }
}
