// Stand-in for a session of a library not identified (kind 16), under the shrunk build's name (no registry serves it): only the members that app.dispatch3.DispatchRunnable uses.
package u3;

public abstract class q_2 {
  public final java.util.concurrent.atomic.AtomicReference<Object> D = new java.util.concurrent.atomic.AtomicReference<>();
  public Object x;

  public abstract Object S(j3.l_2 bridge, Object value, int flags);
}
