// Stand-in for CameraX's SurfaceRequest.TransformationInfoListener (no registry serves it).
package i0;

public interface TransformationInfoListener {
  void f(TransformationInfo info);
}
