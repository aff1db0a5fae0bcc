// Stand-in for camera_android_camerax's pigeon host API of Camera2CameraInfo, under the name that
// Camera2Handler gives it.
package plugin.camera

import android.hardware.camera2.CameraCharacteristics
import androidx.camera.camera2.interop.Camera2CameraInfo

class ConfigModule(@JvmField val registrar: ProxyApiRegistrar) {
    companion object {
        @JvmStatic
        fun getCameraCharacteristic(info: Camera2CameraInfo, key: CameraCharacteristics.Key<*>): Any? = info.getCameraCharacteristic(key)
    }
}
