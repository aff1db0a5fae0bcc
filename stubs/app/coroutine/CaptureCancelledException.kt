// CameraX's ImageCaptureException under the name camera-pipe's request queue gives it (message,
// error code, cause): the repo's camera.CaptureCancelledException.
package app.coroutine

class CaptureCancelledException(message: String, code: Int, cause: Throwable?) : camera.CaptureCancelledException(code, message, cause)
