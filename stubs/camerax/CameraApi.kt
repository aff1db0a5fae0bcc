// Stand-in for camera_android_camerax's pigeon host APIs (merged into one class in the build): the
// registrar that the message handlers work through, and the provider's asynchronous getInstance.
package camerax

import androidx.camera.lifecycle.ProcessCameraProvider
import app.pigeon.CallbackReplies
import plugin.camera.ProxyApiRegistrar

class CameraApi(@JvmField val registrar: ProxyApiRegistrar) {
    fun getInstance(callback: (Result<ProcessCameraProvider>) -> Unit) {
        val future = ProcessCameraProvider.getInstance(registrar.context)
        future.addListener({
            try {
                callback(Result.success(future.get()))
            } catch (e: Exception) {
                CallbackReplies.replyWithError(callback, e)
            }
        }, registrar.context.mainExecutor)
    }
}
