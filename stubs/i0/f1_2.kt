// CameraX's ImageCaptureException under the build's name (message first, then the error code).
package i0

class f1_2(message: String, @JvmField val imageCaptureError: Int, cause: Throwable?) : Exception(message, cause)
