// Stand-in for camera_android_camerax's pigeon message handlers of ResolutionStrategy: 0
// pigeon_defaultConstructor (identifier, bound size, CameraX's fallback rule), 1 highestAvailableStrategy, 2 getBoundSize, 3 getFallbackRule.
package li

import android.util.Size
import androidx.camera.core.resolutionselector.ResolutionStrategy
import io.flutter.plugin.common.BasicMessageChannel
import util.ReplyUtils

class ResolutionStrategyHandler(val api: r1_2, val index: Int) : BasicMessageChannel.MessageHandler<Any?> {
    override fun onMessage(message: Any?, reply: BasicMessageChannel.Reply<Any?>) {
        val args = message as List<*>
        ReplyUtils.reply(reply) {
            when (index) {
                0 -> api.registrar.instanceManager.addInstance(args[0] as Long,
                    ResolutionStrategy(args[1] as Size, (args[2] as Long).toInt())).let { null }
                1 -> ResolutionStrategy.HIGHEST_AVAILABLE_STRATEGY
                2 -> (args[0] as ResolutionStrategy).boundSize
                else -> (args[0] as ResolutionStrategy).fallbackRule
            }
        }
    }
}
