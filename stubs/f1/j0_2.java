// Stand-in for CameraX Recorder's setupVideo retry state, under the shrunk build's name (no registry serves it): only the members that the code calls.
package f1;

public class j0_2 {
  public i0.SurfaceRequest a;
  public app.dispatch3.x2_2 b;
  public boolean d;
  public int e;
  public Recorder g;
}
