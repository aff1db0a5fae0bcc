// Stand-in for the VK push SDK's Omicron remote config loader (kind 20), under the shrunk build's name (no registry serves it): only the members that app.dispatch3.DispatchRunnable uses.
package wg;

public class k_2 {
  public final java.util.concurrent.atomic.AtomicReference<Object> a = new java.util.concurrent.atomic.AtomicReference<>();
  public f_2 c;
  public c_2 d;
  public oa.c_2 h;
}
