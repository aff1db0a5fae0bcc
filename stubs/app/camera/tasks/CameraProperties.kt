// Stand-in, under the code's name, for CameraX camera-pipe's CameraMetadata (AAR only): a camera's
// characteristics by key.
package app.camera.tasks

import android.hardware.camera2.CameraCharacteristics
import app.camera.api.CameraInfo

class CameraProperties(private val values: Map<CameraCharacteristics.Key<*>, Any>) : CameraInfo {
    operator fun get(key: CameraCharacteristics.Key<*>): Any? = values[key]
}
