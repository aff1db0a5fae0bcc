// Stand-in for camera_android_camerax's pigeon message handlers of ImageAnalysis: 0
// pigeon_defaultConstructor (identifier, resolution selector, target rotation), 1 setAnalyzer, 2
// clearAnalyzer, 3 setTargetRotation. The analyzer runs on the main thread.
package pigeonapi

import androidx.camera.core.ImageAnalysis
import io.flutter.plugin.common.BasicMessageChannel
import util.ReplyUtils

/**
 * This stub ignores the constructor's resolution selector, the second argument, which the plugin
 * sets on the ImageAnalysis builder.
 */
class ImageAnalysisHandler(val api: BinaryMessenger_Handler, val index: Int) : BasicMessageChannel.MessageHandler<Any?> {
    override fun onMessage(message: Any?, reply: BasicMessageChannel.Reply<Any?>) {
        val args = message as List<*>
        ReplyUtils.reply(reply) {
            when (index) {
                0 -> {
                    val builder = ImageAnalysis.Builder()
                    (args.getOrNull(2) as Long?)?.let { builder.setTargetRotation(it.toInt()) }
                    api.registrar.instanceManager.addInstance(args[0] as Long, builder.build())
                    null
                }
                1 -> (args[0] as ImageAnalysis).setAnalyzer(api.registrar.context.mainExecutor, args[1] as ImageAnalysis.Analyzer).let { null }
                2 -> (args[0] as ImageAnalysis).clearAnalyzer().let { null }
                else -> (args[0] as ImageAnalysis).setTargetRotation((args[1] as Long).toInt()).let { null }
            }
        }
    }
}
