// Stand-in for CameraX's StreamSharing virtual camera (no registry serves it): b is its
// surface processor node (c1.SurfaceProcessorNode).
package app.dispatch;

public final class VirtualCamera {
  public Object b;
}
