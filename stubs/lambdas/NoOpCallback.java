// Stand-in for webview_flutter_android's no-op result callback (no registry serves it): only the members that dispatch.ConfigModule uses.
package lambdas;

public final class NoOpCallback {
  public final int kind;

  public NoOpCallback(int kind) {
    this.kind = kind;
  }
}
