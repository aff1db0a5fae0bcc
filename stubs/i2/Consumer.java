// Stand-in for androidx.core.util.Consumer (no registry serves it): only the members that app.dispatch3.DispatchRunnable and app.coroutines.ActionDispatcher use.
package i2;

public interface Consumer {
  void accept(Object value);
}
