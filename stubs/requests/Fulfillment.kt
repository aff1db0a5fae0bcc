// Stand-ins (library unknown, kept under the code's names): how a request is fulfilled, the registry
// of pending and completed requests, and the cluster a fulfillment's handle holds.
package requests

class Fulfillment(@JvmField val action: Runnable, @JvmField val handle: Handle?, private val key: Any?) {
    class Handle(@JvmField val value: Any?)
    fun key(): Any? = key
}

open class RequestRegistry {
    @JvmField val pending: MutableSet<Request> = LinkedHashSet()
    @JvmField val completed: MutableSet<Request> = LinkedHashSet()
    @JvmField val byKey: MutableMap<Any?, Request> = HashMap()
    @JvmField val dispatched: MutableList<Request> = ArrayList()
    open fun dispatch(request: Request) { dispatched.add(request) }
}

class TransceiverCluster(private val retained: Boolean) { fun isRetained(): Boolean = retained }
