// Stand-in, under the code's name, for a CameraX camera-pipe camera state event (AAR only).
package app.camera.metadata

class CameraStateEvent(@JvmField val state: Any?)
