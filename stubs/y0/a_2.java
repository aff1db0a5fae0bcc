// Stand-in for CameraX's DefaultSurfaceProcessor.PendingSnapshot, under the shrunk build's name (no registry serves it):
// the JPEG quality, rotation and completer of a snapshot the processor owes.
package y0;

public class a_2 {
  public final int jpegQuality;
  public final int rotationDegrees;
  public final s1.Completer completer;

  public a_2(int jpegQuality, int rotationDegrees, s1.Completer completer) {
    this.jpegQuality = jpegQuality;
    this.rotationDegrees = rotationDegrees;
    this.completer = completer;
  }
}
