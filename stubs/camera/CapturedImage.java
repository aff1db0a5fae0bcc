// Stand-in for CameraX's ImageProxy (AAR only), under the name CallbackRunnable gives it.
package camera;

public class CapturedImage implements AutoCloseable {
  public boolean closed;

  @Override
  public void close() {
    closed = true;
  }
}
