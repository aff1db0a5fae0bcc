// Stand-in for camera_android_camerax's pigeon message handlers of ProcessCameraProvider: 0
// getInstance, 1 getAvailableCameraInfos, 2 bindToLifecycle, 3 isBound, 4 unbind, 5 unbindAll.
package camerax

import androidx.camera.core.CameraSelector
import androidx.camera.core.UseCase
import androidx.camera.lifecycle.ProcessCameraProvider
import io.flutter.plugin.common.BasicMessageChannel
import util.ReplyUtils

class ProcessCameraProviderHandler(val api: CameraApi, val index: Int) : BasicMessageChannel.MessageHandler<Any?> {
    override fun onMessage(message: Any?, reply: BasicMessageChannel.Reply<Any?>) {
        val args = message as List<*>
        if (index == 0) {
            api.getInstance { result -> reply.reply(result.fold(ReplyUtils::wrapResult, ReplyUtils::wrapError)) }
            return
        }
        ReplyUtils.reply(reply) {
            val provider = args[0] as ProcessCameraProvider
            // Any index other than 0 to 4 runs unbindAll; pigeon's generated code instead
            // registers each method on a channel of its own.
            when (index) {
                1 -> provider.availableCameraInfos
                2 -> provider.bindToLifecycle(api.registrar.lifecycleOwner, args[1] as CameraSelector, *useCases(args[2]))
                3 -> provider.isBound(args[1] as UseCase)
                4 -> provider.unbind(*useCases(args[1])).let { null }
                else -> provider.unbindAll().let { null }
            }
        }
    }

    private fun useCases(list: Any?): Array<UseCase> = (list as List<*>).map { it as UseCase }.toTypedArray()
}
