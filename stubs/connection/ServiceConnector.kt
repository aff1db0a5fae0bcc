// Stand-ins for the VK push IPC client's service connection: the calls waiting for a bind, the bind
// itself (the push host is not rebuilt: a bind answers what the test sets), and the action that
// fails each waiting call.
package connection

import android.content.ComponentName
import android.util.Log
import services.BindTarget
import java.util.concurrent.ExecutorService

enum class BindResult { BOUND, FAILED }

open class ServiceConnector(@JvmField val executor: ExecutorService) {
    class Logger {
        fun info(message: String) { Log.i("ServiceConnector", message) }
        fun error(message: String, error: Throwable?) { Log.e("ServiceConnector", message, error) }
    }
    @JvmField val pendingCalls: MutableList<Any?> = ArrayList()
    @JvmField var bindResult = BindResult.FAILED
    private val logger = Logger()
    fun logger(): Logger = logger
    open fun bind(target: BindTarget, component: ComponentName?): BindResult = bindResult
}

/** Kind 1 fails a waiting call (a callback taking the error) with the bind failure. */
class PendingAction(@JvmField val connector: ServiceConnector, @JvmField val kind: Int) : (Any?) -> Unit {
    override fun invoke(call: Any?) {
        @Suppress("UNCHECKED_CAST")
        (call as (Throwable) -> Unit).invoke(IllegalStateException("Failed to bind to the push host"))
    }
}
