// Stand-ins, under the code's names, for camera-pipe's Camera2 backend pieces that CoroutineBlock's
// camera kinds use (camera-pipe is AAR only): the backend's active cameras and device manager
// (whose worker completes each close request it receives), a camera state's collector and
// callback, the coordinator's device opener and its callback, the error event, and the merged
// lambdas that the processing queue and the data store's flow hand on (CameraTaskBlock kind 5
// queues a received item, kind 8 tells whether a state is older than the start state;
// CameraFlowStep clears the finished job; CameraPredicate is true until a Final state).
package app.camera.tasks

import app.camera.core.CameraErrorCode
import app.camera.device.CameraDeviceOpener
import app.datastore.DataState
import app.datastore.FinalState
import app.pigeon.PruningProcessingQueue
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull

class ActiveCamera(private val id: String, @JvmField val closed: CompletableDeferred<Unit> = CompletableDeferred()) {
    /** True when the camera reports its closure within a second. */
    suspend fun awaitClosed(): Boolean = withTimeoutOrNull(1000) { closed.await() } != null

    override fun toString() = "ActiveCamera($id)"
}

class CameraController {
    @JvmField val shutdown = CompletableDeferred<Unit>()
}

class DeviceManagerState(@JvmField val controller: CameraController)

class CloseRequests(@JvmField val channel: Channel<Any?>)

class DeviceManager(scope: CoroutineScope) {
    @JvmField val state = DeviceManagerState(CameraController())
    @JvmField val closeRequests = CloseRequests(Channel(Channel.UNLIMITED))

    init {
        scope.launch { for (request in closeRequests.channel) (request as CloseRequest).completed.complete(Unit) }
    }
}

class Camera2Backend(@JvmField val activeCameras: List<ActiveCamera>, @JvmField val deviceManager: DeviceManager) {
    @JvmField val lock = Any()
}

class CloseRequest {
    @JvmField val completed = CompletableDeferred<Unit>()
}

fun interface CameraStateCallback {
    fun onCameraState(cameraId: String, state: Any?)
}

class CameraStateCollector(private val kind: Int, private val cameraId: String, private val callback: CameraStateCallback) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) = callback.onCameraState(cameraId, value)
}

fun interface CameraDeviceCallback {
    fun onStateChanged(device: Any?, event: Any?)
}

class CameraCoordinator(@JvmField val deviceOpener: CameraDeviceOpener)

enum class CameraErrorType { CAMERA2_EXCEPTION }

data class CameraErrorEvent(val type: CameraErrorType, val code: CameraErrorCode, val cause: Throwable, val kind: Int)

class CameraTaskBlock(private val owner: Any?, completion: Any?, private val kind: Int) : suspend (Any?) -> Any? {
    override suspend fun invoke(value: Any?): Any? = when (kind) {
        5 -> (owner as PruningProcessingQueue).pending.addLast(value)
        else -> value is DataState && owner is DataState && value.version <= owner.version
    }
}

class CameraFlowStep(private val active: Ref.ObjectRef<Deferred<Any?>?>, completion: Any?, private val kind: Int) : suspend (Any?) -> Any? {
    override suspend fun invoke(value: Any?): Any? {
        active.element = null
        return value
    }
}

class CameraPredicate(private val kind: Int, completion: Any?, private val arity: Int) : suspend (Any?) -> Boolean {
    override suspend fun invoke(value: Any?): Boolean = value !is FinalState
}
