/*
 * Holds what the camera host APIs share: the messenger, the context, an optional activity binding,
 * the instance registry and one codec built on it. The codec writes any value other than null, a
 * Boolean, a Number, text, a List, a Map or an array as tag 128 followed by the object's
 * identifier. It reads tag 128 back by looking that identifier up. setUp binds every camera
 * channel to one CameraApi, or detaches them all when given null.
 */
package plugin.camera

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import app.pigeon.FocusMeteringActionSetup
import app.pigeon.ImageAnalysisSetup
import app.pigeon.ProcessCameraProviderSetup
import app.pigeon.QualitySelectorSetup
import app.pigeon.ResolutionStrategyChannels
import app.pigeon.SystemServicesChannels
import camerax.CameraApi
import codecs.DefaultCodec
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding
import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.BinaryMessenger
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer

/**
 * The camerax pigeon registrar shared by the host APIs: the messenger, the context and activity,
 * the instances, and the codec that writes an instance as its identifier (type 128).
 */
class ProxyApiRegistrar(
    val binaryMessenger: BinaryMessenger,
    var context: Context,
    val instanceManager: PigeonInstanceManager = PigeonInstanceManager()
) {
    var activityBinding: ActivityPluginBinding? = null

    /**
     * Throws IllegalStateException while no activity is bound; a bound activity that is not a
     * LifecycleOwner fails the cast instead.
     */
    val lifecycleOwner: LifecycleOwner
        get() = activityBinding?.activity as LifecycleOwner? ?: throw IllegalStateException("No activity to bind the camera to.")

    private val codec = object : DefaultCodec(1) {
        // An identifier with no registered instance decodes as null.
        override fun readValueOfType(type: Byte, buffer: ByteBuffer): Any? =
            if (type == 128.toByte()) instanceManager.getInstance(readValue(buffer) as Long) else super.readValueOfType(type, buffer)

        override fun writeValue(stream: ByteArrayOutputStream, value: Any?) {
            if (value == null || value is Boolean || value is Number || value is CharSequence || value is List<*> || value is Map<*, *> || value.javaClass.isArray) {
                super.writeValue(stream, value)
            } else {
                // identifierOf registers an unseen object under the next free identifier, so Dart
                // gets a handle it can send back.
                stream.write(128)
                super.writeValue(stream, instanceManager.identifierOf(value))
            }
        }
    }

    /**
     * All three accessors return the same codec instance.
     */
    fun getCodec(): DefaultCodec = codec

    fun create(): DefaultCodec = codec

    fun a(): DefaultCodec = codec

    /** Sets up every host API's channels, or clears them with [api] null. */
    fun setUp(api: CameraApi? = CameraApi(this)) {
        ProcessCameraProviderSetup.setUp(binaryMessenger, api)
        QualitySelectorSetup.setUp(binaryMessenger, api)
        FocusMeteringActionSetup.setUp(binaryMessenger, api)
        ImageAnalysisSetup.setUp(binaryMessenger, api)
        ResolutionStrategyChannels.setUp(binaryMessenger, api)
        SystemServicesChannels.setUp(binaryMessenger, api)
        val camera2 = ConfigModule(this)
        // The list index becomes the handler's kind: 0 for from, 1 for getCameraId, 2 for
        // getCameraCharacteristic.
        listOf("from", "getCameraId", "getCameraCharacteristic").forEachIndexed { kind, method ->
            BasicMessageChannel(binaryMessenger, "dev.flutter.pigeon.camera_android_camerax.Camera2CameraInfo.$method", codec)
                .setMessageHandler(api?.let { Camera2Handler(camera2, kind) })
        }
        BasicMessageChannel(binaryMessenger, "dev.flutter.pigeon.camera_android_camerax.Observer.pigeon_defaultConstructor", codec)
            .setMessageHandler(api?.let { ChannelHandler(0, ObserverBinding(this)) })
    }
}
