// CameraX camera-pipe's CameraId (a value class): b is its toString.
package b0

object CameraId {
    @JvmStatic fun b(value: String): String = "CameraId-$value"
}
