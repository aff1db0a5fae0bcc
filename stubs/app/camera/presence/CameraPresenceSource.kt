// Stand-in, under the code's name, for CameraX camera2's PipeCameraPresenceSource (AAR only): the
// camera list it last refreshed, or the error.
package app.camera.presence

class CameraPresenceSource(@JvmField val cameraManager: Any) {
    @JvmField var cameras: List<Any?>? = null
    @JvmField var error: Throwable? = null

    fun updateCameraList(cameras: List<Any?>?, error: Throwable?) {
        this.cameras = cameras
        this.error = error
    }
}
