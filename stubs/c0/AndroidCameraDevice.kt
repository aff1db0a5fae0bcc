// Stand-in for camera-pipe's AndroidCameraDevice: the opened CameraDevice of a camera id.
package c0

class AndroidCameraDevice(@JvmField val a: String) {
    override fun toString() = "AndroidCameraDevice($a)"
}
