// Stand-in for webview_flutter_android's ProxyApiRegistrar, under the shrunk build's name (no registry serves it): only the members that app.dispatch3.DispatchRunnable uses.
package bc;

public class d2_2 {
  public Object b;
  public Object c = new li.v_2();
  public gi.m_2 codec;

  public gi.m_2 i() {
    return codec;
  }
}
