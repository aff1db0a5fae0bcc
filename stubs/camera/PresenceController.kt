// Stand-in for camera-pipe-integration's camera presence source: the parts it tears down and the
// handler thread and executor it runs on.
package camera

import android.os.HandlerThread
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicBoolean

class PresenceController(@JvmField val sources: Sources, @JvmField val handlerThread: HandlerThread?, @JvmField val executor: Executor) {
    class Sources(@JvmField val frameQueue: Any, @JvmField val cameraIdWatcher: Any, @JvmField val camera: Any) {
        @JvmField val stopped: Any = AtomicBoolean(false)
    }
}
