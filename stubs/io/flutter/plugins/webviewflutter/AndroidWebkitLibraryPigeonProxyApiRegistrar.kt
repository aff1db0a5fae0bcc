// Stands for webview_flutter_android's generated pigeon proxy API registrar
// (AndroidWebkitLibraryPigeonProxyApiRegistrar): the messenger, the instances that Dart and the host
// know, the codec that writes an instance as its identifier (type 128), and the host APIs' channels.
package io.flutter.plugins.webviewflutter

import android.util.Log
import app.core.CookieManagerChannels
import app.core.SslDNameChannelSetup
import app.core.WebChromeClientChannels
import io.flutter.plugin.common.BinaryMessenger
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer
import plugin.camera.PigeonInstanceManager

open class AndroidWebkitLibraryPigeonProxyApiRegistrar(binaryMessenger: BinaryMessenger) : app.core.Channel, app.core.ApiRegistrar {
    /** The messenger that the setUp classes and the callbacks use. */
    @JvmField
    val messenger: BinaryMessenger = binaryMessenger

    @JvmField
    val instanceManager = plugin.camera.PigeonInstanceManager()

    private val codec = Codec(instanceManager)

    override fun getCodec(): Codec = codec

    override fun codec(): Codec = codec

    /** Sets up the host APIs' channels, or clears them. */
    fun setUp(attach: Boolean) {
        CookieManagerChannels.setUp(messenger, if (attach) webview.ApiWrapper(this) else null)
        SslDNameChannelSetup.setUp(messenger, if (attach) app.bridge.ApiWrapper(this) else null)
        WebChromeClientChannels.setUp(messenger, if (attach) ui.ApiWrapper(this) else null)
    }

    class Codec(private val instances: PigeonInstanceManager) : app.codec.DefaultCodec(8) {
        override fun readValueOfType(type: Byte, buffer: ByteBuffer): Any? =
            if (type == 128.toByte()) instances.getInstance(readValue(buffer) as Long) else super.readValueOfType(type, buffer)

        override fun writeValue(stream: ByteArrayOutputStream, value: Any?) {
            if (value == null || value is Boolean || value is Number || value is CharSequence || value is List<*> || value is Map<*, *> || value.javaClass.isArray) {
                super.writeValue(stream, value)
            } else {
                stream.write(128)
                super.writeValue(stream, instances.identifierOf(value))
            }
        }
    }

    companion object {
        /** logError: a failed reply from Dart goes to the log. */
        @JvmStatic
        fun handleError(exception: Throwable) {
            Log.e("PigeonProxyApiRegistrar", exception.javaClass.simpleName + ", Message: " + exception.message + ", Stacktrace: " + Log.getStackTraceString(exception))
        }
    }
}
