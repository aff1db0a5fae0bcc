// Stand-in for CameraX's SurfaceRequest.TransformationInfoListener, under the shrunk build's name (no registry serves it).
package i0;

public interface k2_2 {
  void f(l_2 info);
}
