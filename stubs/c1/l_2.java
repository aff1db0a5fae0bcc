// Stand-in for CameraX's StreamSharing, under the shrunk build's name (no registry serves it): d is its virtual camera's node holder.
package c1;

public final class l_2 {
  public Object d;
}
