// Stand-in for CameraX's DefaultSurfaceProcessor.PendingSnapshot (no registry serves it):
// the JPEG quality, rotation and completer of a snapshot the processor owes.
package y0;

public class PendingSnapshot {
  public final int jpegQuality;
  public final int rotationDegrees;
  public final s1.h_2 completer;

  public PendingSnapshot(int jpegQuality, int rotationDegrees, s1.h_2 completer) {
    this.jpegQuality = jpegQuality;
    this.rotationDegrees = rotationDegrees;
    this.completer = completer;
  }
}
