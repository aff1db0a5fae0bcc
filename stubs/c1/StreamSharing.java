// Stand-in for CameraX's StreamSharing (no registry serves it): d is its virtual camera's node holder.
package c1;

public final class StreamSharing {
  public Object d;
}
