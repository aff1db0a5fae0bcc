// Stand-in for camera_android_camerax's pigeon message handlers of QualitySelector: 0 from, 1
// fromOrderedList, 2 getResolution. A quality is its index in SD, HD, FHD, UHD, LOWEST, HIGHEST.
package camerax

import androidx.camera.core.CameraInfo
import androidx.camera.video.FallbackStrategy
import androidx.camera.video.Quality
import androidx.camera.video.QualitySelector
import io.flutter.plugin.common.BasicMessageChannel
import util.ReplyUtils

class QualitySelectorHandler(val api: CameraApi, val index: Int) : BasicMessageChannel.MessageHandler<Any?> {
    override fun onMessage(message: Any?, reply: BasicMessageChannel.Reply<Any?>) {
        val args = message as List<*>
        ReplyUtils.reply(reply) {
            when (index) {
                0 -> api.registrar.instanceManager.addInstance(args[0] as Long,
                    QualitySelector.from(quality(args[1]), args.getOrNull(2) as FallbackStrategy?)).let { null }
                1 -> api.registrar.instanceManager.addInstance(args[0] as Long,
                    QualitySelector.fromOrderedList((args[1] as List<*>).map(::quality), args.getOrNull(2) as FallbackStrategy?)).let { null }
                else -> QualitySelector.getResolution(args[0] as CameraInfo, quality(args[1]))
            }
        }
    }

    private fun quality(index: Any?): Quality =
        listOf(Quality.SD, Quality.HD, Quality.FHD, Quality.UHD, Quality.LOWEST, Quality.HIGHEST)[(index as Long).toInt()]
}
