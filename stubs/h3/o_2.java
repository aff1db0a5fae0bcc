// Stand-in for Media3 NetworkTypeObserver's listener holder, under the shrunk build's name (no registry serves it): only the members that the code calls.
package h3;

public class o_2 {
  public final java.lang.ref.WeakReference<Object> a;
  public final Observer c;

  public o_2(Object listener, Observer observer) {
    this.a = new java.lang.ref.WeakReference<>(listener);
    this.c = observer;
  }

  /** Media3's NetworkTypeObserver: the network type it saw last. */
  public static class Observer {
    public int type;

    public int b() {
      return type;
    }
  }
}
