// Stand-in, under the code's name, for a CameraX camera-pipe camera graph's session lock (AAR only):
// a session is acquired as an AutoCloseable that releases it, used and closed.
package app.camera

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withTimeoutOrNull

class CameraSessionController {
    private val lock = Mutex()
    val applied = mutableListOf<Int>()

    suspend fun awaitSession(request: Int): AutoCloseable {
        lock.lock()
        return object : AutoCloseable {
            override fun close() = lock.unlock()

            override fun toString() = "session for request $request"
        }
    }

    suspend fun applyWithSession(request: Int): Boolean = awaitSession(request).use { applied += request; true }

    suspend fun runWithSession(request: Int): Int = awaitSession(request).use { applied.size }

    companion object {
        /** True where a session came within the timeout; closes it again when asked. */
        @JvmStatic
        suspend fun runWithTimeout(controller: CameraSessionController, timeoutMs: Long, close: Boolean): Boolean =
            withTimeoutOrNull(timeoutMs) { controller.awaitSession(0).also { if (close) it.close() } } != null
    }
}
