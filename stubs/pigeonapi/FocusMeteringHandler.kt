// Stand-in for camera_android_camerax's pigeon message handlers of FocusMeteringActionBuilder: 0
// pigeon_defaultConstructor, 1 withMode, 2 addPoint, 3 addPointWithMode, 4 disableAutoCancel,
// 5 build. A mode is CameraX's flag (1 AF, 2 AE, 4 AWB).
package pigeonapi

import androidx.camera.core.FocusMeteringAction
import androidx.camera.core.MeteringPoint
import io.flutter.plugin.common.BasicMessageChannel
import util.ReplyUtils

class FocusMeteringHandler(val api: BinaryMessenger_Handler, val index: Int) : BasicMessageChannel.MessageHandler<Any?> {
    override fun onMessage(message: Any?, reply: BasicMessageChannel.Reply<Any?>) {
        val args = message as List<*>
        ReplyUtils.reply(reply) {
            when (index) {
                0 -> api.registrar.instanceManager.addInstance(args[0] as Long, FocusMeteringAction.Builder(args[1] as MeteringPoint)).let { null }
                1 -> api.registrar.instanceManager.addInstance(args[0] as Long,
                    FocusMeteringAction.Builder(args[1] as MeteringPoint, (args[2] as Long).toInt())).let { null }
                2 -> (args[0] as FocusMeteringAction.Builder).addPoint(args[1] as MeteringPoint).let { null }
                3 -> (args[0] as FocusMeteringAction.Builder).addPoint(args[1] as MeteringPoint, (args[2] as Long).toInt()).let { null }
                4 -> (args[0] as FocusMeteringAction.Builder).disableAutoCancel().let { null }
                else -> (args[0] as FocusMeteringAction.Builder).build()
            }
        }
    }
}
