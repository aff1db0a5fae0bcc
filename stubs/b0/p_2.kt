// CameraX camera-pipe's CameraId (a value class) under the build's name: b is its toString.
package b0

object p_2 {
    @JvmStatic fun b(value: String): String = "CameraId-$value"
}
