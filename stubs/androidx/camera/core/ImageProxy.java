// Stand-in for CameraX's androidx.camera.core.ImageProxy (AAR only).
package androidx.camera.core;

public interface ImageProxy {
  android.graphics.Bitmap toBitmap();

  void close();
}
