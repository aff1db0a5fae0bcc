// Stand-in for CameraX's androidx.camera.core.CameraInfo (AAR only).
package androidx.camera.core;

public interface CameraInfo {
  int getLensFacing();
}
