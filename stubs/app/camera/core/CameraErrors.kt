// Stand-ins, under the code's names, for camera-pipe's CameraError value and camera id text (AAR only).
package app.camera.core

data class CameraErrorCode(val value: Int)

object CameraIdFormat {
    @JvmStatic fun describe(cameraId: String) = "Camera $cameraId"
}
