// Stand-in for camera-pipe-integration's camera presence source (AAR only): while monitoring, a
// new camera set is handed on; the first one triggers a fresh query of the cameras.
package app.camera.presence

import com.google.common.util.concurrent.ListenableFuture
import java.util.concurrent.atomic.AtomicBoolean

class PipePresenceSource(private val query: () -> ListenableFuture<*>) {
    @JvmField val monitoring = AtomicBoolean(true)
    @JvmField val changes = mutableListOf<List<*>>()

    fun queryCameras(): ListenableFuture<*> = query()

    suspend fun onCamerasChanged(cameras: List<*>, previous: Any?) {
        changes += cameras
    }
}
