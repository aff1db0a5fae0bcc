// Stand-in for camera-pipe's AndroidCameraDevice (build's name): the opened CameraDevice of a camera id.
package c0

class f_2(@JvmField val a: String) {
    override fun toString() = "AndroidCameraDevice($a)"
}
