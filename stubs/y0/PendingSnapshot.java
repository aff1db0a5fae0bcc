// Stand-in for CameraX's DefaultSurfaceProcessor.PendingSnapshot (no registry serves it):
// the JPEG quality, rotation and completer of a snapshot the processor owes.
package y0;

public class PendingSnapshot {
  public final int jpegQuality;
  public final int rotationDegrees;
  public final s1.Completer completer;

  public PendingSnapshot(int jpegQuality, int rotationDegrees, s1.Completer completer) {
    this.jpegQuality = jpegQuality;
    this.rotationDegrees = rotationDegrees;
    this.completer = completer;
  }
}
