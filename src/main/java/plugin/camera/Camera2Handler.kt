/*
 * Serves three Flutter message-channel calls about Camera2 camera info, chosen by [kind]. Kind 0
 * unwraps a CameraX camera-details object and stores it in the registrar's instance manager under
 * the caller's identifier. Kind 1 returns the camera id, and any other kind returns one camera
 * characteristic. Every reply is a list, either from ReplyUtils.wrapResult or the error triple
 * from wrapError.
 */
package plugin.camera

import android.hardware.camera2.CameraCharacteristics
import android.util.Log
import io.flutter.plugin.common.BasicMessageChannel
import camera.core.CameraDetails
import errors.ErrorUtils
import playback.metrics.Camera2CameraInfo
import util.ReflectUtils
import util.ReplyUtils

class Camera2Handler(
    @JvmField val owner: ConfigModule,
    @JvmField val kind: Int
) : BasicMessageChannel.MessageHandler<Any?> {

    override fun onMessage(message: Any?, reply: BasicMessageChannel.Reply<Any?>) {
        when (kind) {
            0 -> run {
                // The casts sit before the try, so a malformed message throws out of onMessage
                // instead of producing an error reply.
                val arr = message as List<*>
                val identifier = arr[0] as Long
                val cameraInfo = arr[1] as CameraDetails
                val wrapped = try {
                    val instanceManager = owner.registrar.instanceManager
                    // A null unwrap goes to ErrorUtils.fail before the instance is registered.
                    val info = ReflectUtils.unwrapAs(cameraInfo, Camera2CameraInfo::class) as Camera2CameraInfo?
                    if (info == null) {
                        ErrorUtils.fail(cameraInfo, " as Camera2CameraInfo!", "Could not unwrap ")
                    }
                    // Registering under the caller's identifier lets later calls pass the same
                    // object back by that id.
                    instanceManager.addInstance(identifier, info)
                    ReplyUtils.wrapResult(null)
                } catch (e: Throwable) {
                    wrapError(e)
                }
                reply.reply(wrapped)
            }
            1 -> run {
                val arr = message as List<*>
                val info = arr[0] as Camera2CameraInfo
                val wrapped = try {
                    ReplyUtils.wrapResult(info.cameraId)
                } catch (e: Throwable) {
                    wrapError(e)
                }
                reply.reply(wrapped)
            }
            else -> run {
                val arr = message as List<*>
                val info = arr[0] as Camera2CameraInfo
                // The key is typed with a wildcard, so the characteristic's value reaches the
                // reply untyped.
                val key = arr[1] as CameraCharacteristics.Key<*>
                val wrapped = try {
                    ReplyUtils.wrapResult(ConfigModule.getCameraCharacteristic(info, key))
                } catch (e: Throwable) {
                    wrapError(e)
                }
                reply.reply(wrapped)
            }
        }
    }

    /** Turns a thrown error into the reply list of code, message and details. */
    private fun wrapError(error: Throwable): List<Any?> {
        // Errors other than ChannelError get a code from the class's simple name, a message from
        // toString and details holding the cause and full stack trace.
        if (error !is ChannelError) {
            return listOf(
                error.javaClass.simpleName,
                error.toString(),
                "Cause: ${error.cause}, Stacktrace: ${Log.getStackTraceString(error)}"
            )
        }

        // ChannelError keeps the code, message and details it was built with.
        return listOf(error.code, error.message, error.details)
    }
}
