// Stand-in for androidx.core.util.Consumer, under the shrunk build's name (no registry serves it): only the members that app.dispatch3.DispatchRunnable and app.coroutines.ActionDispatcher use.
package i2;

public interface a_2 {
  void accept(Object value);
}
