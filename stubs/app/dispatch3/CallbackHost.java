// Stand-in for a callback host of a library not identified (kind 0), under the shrunk build's name (no registry serves it): only the members that app.dispatch3.DispatchRunnable uses.
package app.dispatch3;

public class CallbackHost {
  public final Registry registry = new Registry();

  public Registry A() {
    return registry;
  }

  public static final class Registry {
    public final java.util.List<HostCallback> callbacks = new java.util.ArrayList<>();

    public void f(HostCallback callback) {
      callbacks.add(callback);
    }
  }
}
