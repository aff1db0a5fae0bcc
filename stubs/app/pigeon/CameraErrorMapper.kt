// Stand-in for camera-pipe's error mapping (AAR only): a CameraAccessException's reason, 0 for
// anything else (no error event).
package app.pigeon

import android.hardware.camera2.CameraAccessException

object CameraErrorMapper {
    @JvmStatic fun toErrorCode(error: Throwable): Int = (error as? CameraAccessException)?.reason ?: 0
}
