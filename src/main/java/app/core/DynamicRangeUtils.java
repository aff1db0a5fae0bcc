/*
 * Chooses the dynamic-range source for a camera. On API 33 or higher it reads the available
 * dynamic range profiles from the camera's characteristics and wraps them in a Dispatcher; in
 * every other case it returns DynamicRangeDefault.INSTANCE.
 */
package app.core;

import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.params.DynamicRangeProfiles;
import android.os.Build;
import app.camera.api.CameraInfo;
import app.camera.range.DynamicRangeDefault;
import app.camera.range.DynamicRangeProfileWrapper;
import app.camera.tasks.CameraProperties;
import app.core2.Dispatcher;
import app.log.ErrorLog;
import app.text.MessageFormatter;

public abstract class DynamicRangeUtils {
    public static Dispatcher toDynamicRanges(CameraInfo cameraInfo) {
        DynamicRangeProfiles dynamicRangeProfiles;
        // A null cameraInfo fails here with a NullPointerException.
        cameraInfo.getClass();
        int sdkInt = Build.VERSION.SDK_INT;
        Dispatcher dynamicRanges = null;
        if (sdkInt >= 33) {

             // cameraInfo must be a CameraProperties, or this cast throws a ClassCastException.
             CameraProperties cameraProperties = (CameraProperties) cameraInfo;
             android.hardware.camera2.CameraCharacteristics.Key key = CameraCharacteristics.REQUEST_AVAILABLE_DYNAMIC_RANGE_PROFILES;
             key.getClass();

            dynamicRangeProfiles = (DynamicRangeProfiles) cameraProperties.get(key);
            if (dynamicRangeProfiles != null) {
                if (sdkInt < 33) {
                    ErrorLog.log(MessageFormatter.format(sdkInt,
                            "DynamicRangeProfiles can only be converted to DynamicRangesCompat on API 33 or higher. is not supported on API ",
                            " (requires API 33)"));
                    return null;
                }
                dynamicRanges = new Dispatcher(20, new DynamicRangeProfileWrapper(dynamicRangeProfiles));
            }
        }

        // Null here means an API level below 33 or a camera that reports no profiles.
        if (dynamicRanges == null) {
            return DynamicRangeDefault.INSTANCE;
        }
        return dynamicRanges;

    }
}
