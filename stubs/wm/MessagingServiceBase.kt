// Stand-in for the VK push SDK's messaging service base, which the RuStore push
// SDK's RuStoreMessagingService extends. On create it runs the service's event loop
// (PushTaskCoroutine operation 24) over the events channel en.EventChannel.d: a lazy events holder, the
// delivery reporter b, the deferred stop i, the logger a() and the new-token handler b(event).
package wm

import android.app.Service
import android.content.Intent
import android.os.IBinder
import android.util.Log
import app.velvivik.service.PushTaskCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

abstract class MessagingServiceBase : Service() {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    private val logger = Logger()
    private var events: Job? = null

    val a: Lazy<en.EventChannel> = lazy { en.EventChannel() }
    val b: Lazy<mf.DeliveryReporter> = lazy { mf.DeliveryReporter() }
    val i: Lazy<vf.StopTimer> = lazy { vf.StopTimer(this, scope) }

    fun a(): Logger = logger

    fun b(event: en.NewToken) {
        onNewToken(event.a)
    }

    open fun onNewToken(token: String) {}

    override fun onCreate() {
        super.onCreate()
        events = scope.launch { PushTaskCoroutine(this@MessagingServiceBase, null, 24).invoke(null) }
    }

    /** Whether the service still reads events (the system's view of a running service). */
    fun isRunning(): Boolean = events?.isActive == true

    override fun onDestroy() {
        scope.cancel()
        super.onDestroy()
    }

    override fun onBind(intent: Intent?): IBinder? = null

    /** The service's log: e(message) writes a debug line. */
    class Logger {
        fun e(message: String) {
            Log.d("VkpnsMessagingService", message)
        }
    }
}
