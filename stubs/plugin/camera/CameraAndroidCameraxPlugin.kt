// Stand-in for camera_android_camerax's plugin class: sets up the host APIs' channels through the
// registrar while attached to the engine, and gives the registrar the activity.
package plugin.camera

import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.activity.ActivityAware
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding

class CameraAndroidCameraxPlugin : FlutterPlugin, ActivityAware {
    var registrar: ProxyApiRegistrar? = null

    override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        registrar = ProxyApiRegistrar(binding.binaryMessenger, binding.applicationContext).also { it.setUp() }
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        registrar?.setUp(null)
        registrar = null
    }

    override fun onAttachedToActivity(binding: ActivityPluginBinding) {
        registrar?.activityBinding = binding
        registrar?.context = binding.activity
    }

    override fun onDetachedFromActivityForConfigChanges() = onDetachedFromActivity()

    override fun onReattachedToActivityForConfigChanges(binding: ActivityPluginBinding) = onAttachedToActivity(binding)

    override fun onDetachedFromActivity() {
        registrar?.activityBinding?.activity?.applicationContext?.let { registrar?.context = it }
        registrar?.activityBinding = null
    }
}
