// Stand-in for CameraX camera-pipe's CameraState (AAR only): the state of an
// opened camera, as CameraStateClosing and its siblings are.
package app.camera.tasks

abstract class CameraState
