// Stand-in, under the code's name, for CameraX camera-pipe's CameraGraph (AAR only).
package app.graph;

public final class RequestGraph {
  @Override
  public String toString() {
    return "CameraGraph@" + Integer.toHexString(System.identityHashCode(this));
  }
}
