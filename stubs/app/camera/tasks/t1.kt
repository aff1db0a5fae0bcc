// CameraX camera-pipe's CameraState (app.camera.tasks.CameraState) under the obfuscated name the
// build gives it.
package app.camera.tasks

typealias t1 = CameraState
