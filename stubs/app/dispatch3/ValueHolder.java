// Stand-in for CameraX's LiveDataObservable.Result (kinds 4-6), under the shrunk build's name (no registry serves it): only the members that app.dispatch3.DispatchRunnable uses.
package app.dispatch3;

public final class ValueHolder {
  public final Object a;

  public ValueHolder(Object value) {
    this.a = value;
  }
}
