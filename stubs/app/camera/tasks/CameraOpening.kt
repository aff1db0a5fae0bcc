// Stand-ins, under the build's names, for CameraX camera-pipe's camera opener (AAR only): CameraOpener opens
// a camera of the device by id (g1_2 its open parameters, t3_2 a merged flag) and hands back the
// camera, whose state flow (u) moves from unopened to open (CameraStateOpen, holding the device) or failed;
// c0_2 is the open result, b_2 kind 2 the predicate "no longer unopened"; and kotlinx's deferred
// and job calls under the names the build gives them.
package app.camera.tasks

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow

object CameraStateUnopened : CameraState() {
    override fun toString() = "CameraStateUnopened"
}

class CameraStateOpen(@JvmField val a: Any?) : CameraState() {
    override fun toString() = "CameraStateOpen($a)"
}

class CameraStateFailed(@JvmField val error: Int) : CameraState() {
    override fun toString() = "CameraStateFailed($error)"
}

class PipeCamera(@JvmField val id: String) {
    @JvmField val u = MutableStateFlow<Any?>(CameraStateUnopened)
}

class g1_2(@JvmField val retries: Int)

class t3_2(@JvmField val kind: Int)

class CameraOpener(private val cameras: Map<String, PipeCamera>) {
    class OpenResult(@JvmField val a: PipeCamera?)

    fun b(cameraId: String, params: g1_2, flag: t3_2): OpenResult = OpenResult(cameras[cameraId])
}

class c0_2(@JvmField val device: Any?, @JvmField val camera: Any?) {
    override fun toString() = "OpenResult(device=$device, camera=${(camera as PipeCamera?)?.id})"
}

class b_2(private val kind: Int, private val target: Any?, private val arity: Int) : suspend (Any?) -> Boolean {
    override suspend fun invoke(state: Any?): Boolean = state !is CameraStateUnopened
}

fun CompletableDeferred<Any?>.h0(error: Throwable): Boolean = completeExceptionally(error)

suspend fun Deferred<Any?>.t(): Any? = await()

suspend fun Job.K() = join()
