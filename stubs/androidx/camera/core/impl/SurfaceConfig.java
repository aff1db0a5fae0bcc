// Stand-in for CameraX's androidx.camera.core.impl.SurfaceConfig (AAR only): its surface types.
package androidx.camera.core.impl;

public final class SurfaceConfig {
  public enum ConfigType { PRIV, YUV, JPEG, RAW }
}
