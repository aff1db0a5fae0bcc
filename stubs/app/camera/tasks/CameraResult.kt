// Stand-in, under the code's name, for CameraX camera-pipe's OpenCameraResult (AAR only): the opened
// camera's state or the error (the int is Kotlin's default-argument mask).
package app.camera.tasks

import app.camera.metadata.CameraError

data class CameraResult(val cameraState: CameraState?, val errorCode: CameraError?) {
    constructor(cameraState: CameraState?, errorCode: CameraError?, mask: Int) : this(cameraState, errorCode)
}
