// Stand-in for camera-pipe's Threads: g the camera executor (j lazily), a() the
// camera handler.
package e0

import android.os.Handler
import java.util.concurrent.Executor

class Threads(@JvmField val g: Executor, private val handler: Handler) {
    @JvmField val j: Lazy<Executor> = lazyOf(g)

    fun a(): Handler = handler
}
