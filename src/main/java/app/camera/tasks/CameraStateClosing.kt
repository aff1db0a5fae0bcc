package app.camera.tasks

/**
 * State of a camera that is closing, with an optional error code.
 */
data class CameraStateClosing(
    val cameraErrorCode: b0.i_2?,
) : t1()
