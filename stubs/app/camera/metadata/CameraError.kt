// Stand-in, under the code's name, for CameraX camera-pipe's CameraError (AAR only): a camera
// error code (13 is an open cancelled).
package app.camera.metadata

data class CameraError(val value: Int)
