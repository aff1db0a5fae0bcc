// Stand-in for a listener group of a library not identified (kind 1): a lock, its listeners, and the source registration dropped with the last one, under the shrunk build's name (no registry serves it): only the members that app.dispatch3.DispatchRunnable uses.
package app.dispatch3;

public class ListenerGroup {
  public final Object a = new Object();
  public final java.util.Set<Listener> c = new java.util.LinkedHashSet<>();
  public Object d;
  public Registration e;

  public interface Registration {
    void a(Object value);
  }
}
