// Stand-in for the VK push SDK's Omicron remote config fetched data, under the shrunk build's name (no registry serves it): only the members that app.dispatch3.DispatchRunnable uses.
package wg;

public final class b_2 {
  public final byte[] body;

  public b_2(byte[] body) {
    this.body = body;
  }
}
