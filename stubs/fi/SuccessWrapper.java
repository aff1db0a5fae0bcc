// Stand-in for light_compressor's success wrapper around a result (kind 17) (no registry serves it): only the members that app.dispatch3.DispatchRunnable uses.
package fi;

public class SuccessWrapper {
  public final Object b;

  public SuccessWrapper(Object b) {
    this.b = b;
  }

  public void success(Object value) {
    if (b instanceof io.flutter.plugin.common.MethodChannel.Result) ((io.flutter.plugin.common.MethodChannel.Result) b).success(value);
    else ((SuccessWrapper) b).success(value);
  }
}
