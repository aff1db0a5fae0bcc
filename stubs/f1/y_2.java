// Stand-in for a CameraX listener that R8 merged (kind 3: the processor's surface-output close), under the shrunk build's name (no registry serves it): only the members that app.dispatch3.DispatchRunnable uses.
package f1;

public final class y_2 {
  public final int kind;
  public final Object a;
  public final Object b;

  public y_2(int kind, Object a, Object b) {
    this.kind = kind;
    this.a = a;
    this.b = b;
  }
}
