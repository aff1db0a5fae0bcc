// CameraX's SurfaceConfig.ConfigType under the name the build gives it.
package app.dispatch3;

import androidx.camera.core.impl.SurfaceConfig;

public final class SurfaceConfigType {
  public static final SurfaceConfig.ConfigType PRIV = SurfaceConfig.ConfigType.PRIV;
}
