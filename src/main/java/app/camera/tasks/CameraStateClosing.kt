package app.camera.tasks

/**
 * State of a camera that is closing, with an optional error code.
 */
data class CameraStateClosing(
    val cameraErrorCode: app.camera.metadata.CameraError?,
) : CameraState()
