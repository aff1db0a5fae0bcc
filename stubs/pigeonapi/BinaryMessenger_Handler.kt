// Stand-in for camera_android_camerax's pigeon host APIs (merged into one class in the build, which
// the setUp classes name BinaryMessenger_Handler, li.r1_2 and camerax.CameraApi): the registrar that
// the message handlers work through, whose codec the setUp classes take (as codecSource here).
package pigeonapi

import plugin.camera.ProxyApiRegistrar

open class BinaryMessenger_Handler(@JvmField val registrar: ProxyApiRegistrar) {
    @JvmField
    val codecSource = registrar
}
