// Stand-in for camera_android_camerax's SystemServicesManager: asks the activity for the camera
// (and audio) permissions, and makes temp files in the cache directory.
package camerax

import android.Manifest
import android.content.pm.PackageManager
import io.flutter.plugin.common.PluginRegistry
import java.io.File
import java.io.IOException
import plugin.camera.ChannelError
import plugin.camera.ProxyApiRegistrar

class SystemServicesManager(private val registrar: ProxyApiRegistrar) {
    fun requestCameraPermissions(enableAudio: Boolean, callback: (CameraPermissionsError?) -> Unit) {
        val binding = registrar.activityBinding ?: throw ChannelError("NoActivity", "No activity to request the camera permissions from.")
        val permissions = if (enableAudio) arrayOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO) else arrayOf(Manifest.permission.CAMERA)
        if (permissions.all { binding.activity.checkSelfPermission(it) == PackageManager.PERMISSION_GRANTED }) {
            callback(null)
            return
        }
        // Unlike the plugin, which answers a request made while another is pending with
        // CameraPermissionsRequestOngoing, this stub adds another listener and asks again.
        binding.addRequestPermissionsResultListener(object : PluginRegistry.RequestPermissionsResultListener {
            override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray): Boolean {
                if (requestCode != CAMERA_REQUEST_ID) return false
                binding.removeRequestPermissionsResultListener(this)
                val granted = grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }
                // A denied audio permission also gives CameraAccessDenied here; the plugin reports
                // AudioAccessDenied.
                callback(if (granted) null else CameraPermissionsError("CameraAccessDenied", "The camera permission was denied."))
                return true
            }
        })
        binding.activity.requestPermissions(permissions, CAMERA_REQUEST_ID)
    }

    fun getTempFilePath(prefix: String, suffix: String): String =
        try {
            File.createTempFile(prefix, suffix, registrar.context.cacheDir).toString()
        } catch (e: IOException) {
            throw ChannelError("getTempFilePath_failure", "Could not create a temp file: $e", null)
        }

    companion object {
        const val CAMERA_REQUEST_ID = 9796
    }
}

/** Why the camera permissions were not granted. */
data class CameraPermissionsError(val errorCode: String, val description: String)
