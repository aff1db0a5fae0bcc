// CameraX's androidx.camera.camera2.interop.Camera2CameraInfo under the name the build gives it.
package playback.metrics

typealias Camera2CameraInfo = androidx.camera.camera2.interop.Camera2CameraInfo
