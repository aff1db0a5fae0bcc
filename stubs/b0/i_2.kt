// CameraX camera-pipe's CameraError (app.camera.metadata.CameraError) under the obfuscated name the
// build gives it.
package b0

typealias i_2 = app.camera.metadata.CameraError
