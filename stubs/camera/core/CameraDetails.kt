// CameraX's androidx.camera.core.CameraInfo under the name the build gives it.
package camera.core

typealias CameraDetails = androidx.camera.core.CameraInfo
