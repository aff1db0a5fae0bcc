// Stand-in for light_compressor's success wrapper around a result (kind 17) (no registry serves it): only the members that app.dispatch3.DispatchRunnable uses.
package fi;

public class SuccessWrapper {
  public final Object target;

  public SuccessWrapper(Object target) {
    this.target = target;
  }

  public void success(Object value) {
    if (target instanceof io.flutter.plugin.common.MethodChannel.Result) ((io.flutter.plugin.common.MethodChannel.Result) target).success(value);
    else ((SuccessWrapper) target).success(value);
  }
}
