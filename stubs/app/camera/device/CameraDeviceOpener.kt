// Stand-in for camera-pipe's camera device opener (AAR only): opens a camera for a callback.
package app.camera.device

import app.camera.tasks.CameraDeviceCallback

fun interface CameraDeviceOpener {
    fun openCamera(cameraId: String, callback: CameraDeviceCallback)
}
