// Stand-in, under the build's name, for camera-pipe's check whether capture requests need 3A
// locked first and awaited after (AAR only): a still capture (its template, in the list) does.
package app.core

object fg {
    @JvmStatic fun a(requests: List<*>): Boolean = requests.any { it == android.hardware.camera2.CameraDevice.TEMPLATE_STILL_CAPTURE }
}
