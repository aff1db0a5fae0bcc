/*
 * Returns the same config object on every call, including null if it was built with null.
 */
package camera;

import androidx.camera.core.CameraXConfig;

/**
 * Supplies a fixed {@link CameraXConfig} given at construction.
 */
public final class CameraXConfigProvider implements CameraXConfig.Provider {

    public final CameraXConfig cameraXConfig;

    public CameraXConfigProvider(CameraXConfig config) {
        cameraXConfig = config;
    }

    @Override
    public final CameraXConfig getCameraXConfig() {
        return cameraXConfig;
    }
}
