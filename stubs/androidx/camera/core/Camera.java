// Stand-in for CameraX's androidx.camera.core.Camera (AAR only).
package androidx.camera.core;

public interface Camera {
  CameraInfo getCameraInfo();
}
