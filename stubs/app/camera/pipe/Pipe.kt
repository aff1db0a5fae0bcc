// Stand-ins, under the code's names, for CameraX camera-pipe pieces (AAR only): the camera
// identifier factory and the PruningProcessingQueue's batch, channel and prune function.
package app.camera.pipe

import androidx.camera.core.CameraIdentifier

object CameraIdentifierFactory {
    fun create(cameraId: String, compatibilityId: Any?, extra: Any?): CameraIdentifier {
        require(cameraId.isNotBlank()) { "Camera id must not be blank" }
        return CameraIdentifier.create(cameraId)
    }
}

class PruningProcessingQueue(
    @JvmField val batch: ArrayDeque<Any?>,
    @JvmField val channel: kotlinx.coroutines.channels.Channel<Any?>,
    @JvmField val onPrune: (Any?) -> Any?,
)
