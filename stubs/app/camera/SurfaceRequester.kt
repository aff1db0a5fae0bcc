// Stand-in, under the code's name, for a CameraX surface request (AAR only): waits for the surface
// that the request is answered with (at once where it came already), for a time at most (null after it).
package app.camera

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.withTimeoutOrNull

class SurfaceRequester {
    val surface = CompletableDeferred<Any>()

    suspend fun awaitSurface(timeoutMs: Long): Any? =
        if (surface.isCompleted) surface.await() else withTimeoutOrNull(timeoutMs) { surface.await() }
}
