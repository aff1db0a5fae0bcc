// Stand-in for the VK push SDK's deferred stop of the messaging service: a(ms)
// (re)arms a stop after ms milliseconds, replacing the one armed before.
package vf

import android.app.Service
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class StopTimer(private val service: Service, private val scope: CoroutineScope) {
    private var stop: Job? = null

    @Synchronized
    fun a(delayMillis: Long) {
        stop?.cancel()
        stop = scope.launch {
            delay(delayMillis)
            service.stopSelf()
            service.onDestroy()
        }
    }
}
