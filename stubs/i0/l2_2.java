// Stand-in for CameraX's SurfaceRequest, under the shrunk build's name (no registry serves it): only the members that the code calls
// (c, its dynamic range).
package i0;

public class l2_2 {
  public final i0_2 c;

  public l2_2(i0_2 dynamicRange) {
    this.c = dynamicRange;
  }
}
