// Stand-in for the VK push SDK's Omicron remote config data id, under the shrunk build's name (no registry serves it): only the members that app.dispatch3.DispatchRunnable uses.
package wg;

public final class c_2 {
  public final String name;

  public c_2(String name) {
    this.name = name;
  }

  @Override
  public String toString() {
    return name;
  }
}
