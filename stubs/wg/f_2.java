// Stand-in for the VK push SDK's Omicron remote config loader config: c is told of new data, d is the refresh interval in ms, under the shrunk build's name (no registry serves it): only the members that app.dispatch3.DispatchRunnable uses.
package wg;

public class f_2 {
  public Listener c;
  public Object d;

  public interface Listener {
    void s(c_2 dataId);
  }
}
