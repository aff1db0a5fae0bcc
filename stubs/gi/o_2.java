// Stand-in for the Flutter embedding's MethodChannel.Result, whose error is b, under the shrunk build's name (no registry serves it): only the members that app.dispatch3.DispatchRunnable uses.
package gi;

public final class o_2 {
  public final io.flutter.plugin.common.MethodChannel.Result result;

  public o_2(io.flutter.plugin.common.MethodChannel.Result result) {
    this.result = result;
  }

  public void b(String code, String message, Object details) {
    result.error(code, message, details);
  }
}
