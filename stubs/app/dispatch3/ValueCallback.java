// Stand-in for CameraX's FutureCallback and Observable.Observer (kinds 2, 4, 6), under the shrunk build's name (no registry serves it): only the members that app.dispatch3.DispatchRunnable uses.
package app.dispatch3;

public interface ValueCallback {
  void a(Object value);

  void onError(Throwable error);
}
