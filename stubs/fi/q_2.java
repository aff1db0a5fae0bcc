// Stand-in for light_compressor's success wrapper around a result (kind 17), under the shrunk build's name (no registry serves it): only the members that app.dispatch3.DispatchRunnable uses.
package fi;

public class q_2 {
  public final Object b;

  public q_2(Object b) {
    this.b = b;
  }

  public void success(Object value) {
    if (b instanceof io.flutter.plugin.common.MethodChannel.Result) ((io.flutter.plugin.common.MethodChannel.Result) b).success(value);
    else ((q_2) b).success(value);
  }
}
