// Stand-in for the VK push SDK's deferred stop of the messaging service (build's name): a(ms)
// (re)arms a stop after ms milliseconds, replacing the one armed before.
package vf

import android.app.Service
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class b_2(private val service: Service, private val scope: CoroutineScope) {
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
