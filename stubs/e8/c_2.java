// Stand-in for CameraX Recorder's setupVideo runnable (kind 2 marks the setup done), under the shrunk build's name (no registry serves it): only the members that the code calls.
package e8;

public class c_2 implements Runnable {
  public final f1.j0_2 a;
  public final Object b;
  public final Object c;
  public final int d;

  public c_2(f1.j0_2 setup, Object surface, Object config, int kind) {
    this.a = setup;
    this.b = surface;
    this.c = config;
    this.d = kind;
  }

  @Override
  public void run() {
    a.d = true;
  }
}
