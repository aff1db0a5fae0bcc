// CameraX camera-pipe's CameraState under the code's name (app.camera.tasks.t1 is the build's).
package app.camera.tasks

typealias CameraState = t1
