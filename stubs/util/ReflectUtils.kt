// Stand-in for CameraX camera2's CameraInfo.unwrapAs (AAR only): the camera info as the asked type,
// or null where it is not one.
package util

import androidx.camera.camera2.adapter.CameraInfoAdapter
import androidx.camera.camera2.interop.Camera2CameraInfo
import androidx.camera.core.CameraInfo
import kotlin.reflect.KClass

object ReflectUtils {
    @JvmStatic
    fun unwrapAs(cameraInfo: CameraInfo, type: KClass<*>): Any? =
        if (type == Camera2CameraInfo::class && cameraInfo is CameraInfoAdapter) Camera2CameraInfo(cameraInfo) else null
}
