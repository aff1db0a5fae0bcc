// Stand-in for CameraX's androidx.camera.core.SurfaceOrientedMeteringPointFactory (AAR only):
// points on a surface of the given size, normalized to it.
package androidx.camera.core;

public final class SurfaceOrientedMeteringPointFactory {
  private final float width;
  private final float height;

  public SurfaceOrientedMeteringPointFactory(float width, float height) {
    this.width = width;
    this.height = height;
  }

  public MeteringPoint createPoint(float x, float y) {
    return new MeteringPoint(x / width, y / height, 0.15f);
  }
}
