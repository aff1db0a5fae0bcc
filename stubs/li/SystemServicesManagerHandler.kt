// Stand-in for camera_android_camerax's pigeon message handlers of SystemServicesManager: 0
// pigeon_defaultConstructor, 1 requestCameraPermissions (answers null when granted), 2 getTempFilePath (prefix, suffix).
package li

import camerax.SystemServicesManager
import io.flutter.plugin.common.BasicMessageChannel
import util.ReplyUtils

class SystemServicesManagerHandler(val api: r1_2, val index: Int) : BasicMessageChannel.MessageHandler<Any?> {
    override fun onMessage(message: Any?, reply: BasicMessageChannel.Reply<Any?>) {
        val args = message as List<*>
        if (index == 1) {
            try {
                (args[0] as SystemServicesManager).requestCameraPermissions(args[1] as Boolean) { reply.reply(ReplyUtils.wrapResult(it)) }
            } catch (e: Throwable) {
                reply.reply(ReplyUtils.wrapError(e))
            }
            return
        }
        ReplyUtils.reply(reply) {
            when (index) {
                0 -> api.registrar.instanceManager.addInstance(args[0] as Long, SystemServicesManager(api.registrar)).let { null }
                else -> (args[0] as SystemServicesManager).getTempFilePath(args[1] as String, args[2] as String)
            }
        }
    }
}
