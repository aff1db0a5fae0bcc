// Stand-in for CameraX's androidx.camera.core.CameraXConfig (AAR only) and its Provider.
package androidx.camera.core;

public final class CameraXConfig {
  public interface Provider {
    CameraXConfig getCameraXConfig();
  }
}
