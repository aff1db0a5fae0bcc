// The camerax pigeon host API (pigeonapi.BinaryMessenger_Handler) under the name that the
// ProcessCameraProvider and QualitySelector setUp classes give it (codecFactory is the registrar),
// with the provider's asynchronous getInstance.
package camerax

import androidx.camera.lifecycle.ProcessCameraProvider
import app.pigeon.CallbackReplies
import li.r1_2
import plugin.camera.ProxyApiRegistrar

class CameraApi(registrar: ProxyApiRegistrar) : r1_2(registrar) {
    @JvmField
    val codecFactory = registrar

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
