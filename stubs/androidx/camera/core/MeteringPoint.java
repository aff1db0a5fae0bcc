// Stand-in for CameraX's androidx.camera.core.MeteringPoint (AAR only): a point in normalized
// sensor coordinates.
package androidx.camera.core;

public final class MeteringPoint {
  private final float x;
  private final float y;
  private final float size;

  MeteringPoint(float x, float y, float size) {
    this.x = x;
    this.y = y;
    this.size = size;
  }

  @Override
  public String toString() {
    return "(" + x + ", " + y + ")";
  }
}
