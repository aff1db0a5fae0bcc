// CameraX's DeferrableSurface (app.surface.DeferredSurface) under the name ConfiguredOutput gives it.
package app.dispatch3;

public final class SurfaceHandle extends app.surface.DeferredSurface {
  @Override
  public String toString() {
    return "DeferrableSurface@" + Integer.toHexString(System.identityHashCode(this));
  }
}
