// Stand-in for CameraX's StreamSharing virtual camera, under the shrunk build's name (no registry serves it): b is its
// surface processor node (c1.e_2).
package app.dispatch;

public final class h1_2 {
  public Object b;
}
