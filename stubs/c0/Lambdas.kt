// Stand-ins for merged lambdas (build's names). a_2 unregisters a camera availability callback
// when its flow closes; a0_2 is a merged suspend block of the push client SDK and the camera
// pipeline whose bodies this build lacks.
package c0

import android.hardware.camera2.CameraManager
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class a_2(private val kind: Int, private val owner: Any?, private val callback: Any?) : () -> Unit {
    override fun invoke() {
        val manager = if (kind == 2) (owner as app.camera.tasks.v0_2).c else owner as CameraManager
        manager.unregisterAvailabilityCallback(callback as CameraManager.AvailabilityCallback)
    }
}

class a0_2(private val first: Any?, private val second: Any?, completion: Continuation<*>?, private val kind: Int) :
    suspend (CoroutineScope) -> Any? {
    constructor(first: Any?, completion: Continuation<*>?, kind: Int) : this(first, null, completion, kind)

    override suspend fun invoke(scope: CoroutineScope): Any? =
        throw UnsupportedOperationException("Block $kind belongs to a library part this build lacks")
}
