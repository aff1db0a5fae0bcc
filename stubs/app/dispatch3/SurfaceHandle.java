// Stand-in, under the code's name, for CameraX's DeferrableSurface (AAR only).
package app.dispatch3;

public final class SurfaceHandle {
  @Override
  public String toString() {
    return "DeferrableSurface@" + Integer.toHexString(System.identityHashCode(this));
  }
}
