// The camerax pigeon host API (pigeonapi.BinaryMessenger_Handler) under the name that the
// ProcessCameraProvider and QualitySelector setUp classes give it (codecFactory is the registrar),
// with the provider's asynchronous getInstance, whose future listener is the build's merged
// DispatchTask (its last kind hands the future's value or failure to the pigeon callback).
package camerax

import androidx.camera.lifecycle.ProcessCameraProvider
import li.r1_2
import plugin.camera.ProxyApiRegistrar

class CameraApi(registrar: ProxyApiRegistrar) : r1_2(registrar) {
    @JvmField
    val codecFactory = registrar

    fun getInstance(callback: (Result<ProcessCameraProvider>) -> Unit) {
        val future = ProcessCameraProvider.getInstance(registrar.context)
        future.addListener(app.tasks.DispatchTask(29, future, callback), registrar.context.mainExecutor)
    }
}
