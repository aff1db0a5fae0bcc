// Stand-in, under the code's name, for a CameraX camera-pipe camera-state waiter (AAR only): waits
// for the camera's first state.
package app.camera

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first

class CameraStateMonitor {
    val state = MutableStateFlow<Any?>(null)

    companion object {
        @JvmStatic
        suspend fun awaitState(monitor: CameraStateMonitor): Any = monitor.state.filterNotNull().first()
    }
}
