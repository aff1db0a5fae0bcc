// Stand-in for androidx.core.util.Consumer (kind 14), under the shrunk build's name (no registry serves it): only the members that app.dispatch3.DispatchRunnable uses.
package i2;

public interface a_2 {
  void accept(i0.e_2 value);
}
