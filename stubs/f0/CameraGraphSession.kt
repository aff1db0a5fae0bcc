// Stand-in for CameraX camera-pipe's CameraGraph.Session (AAR only): j
// locks 3A for a capture, l submits requests; closing releases the session.
package f0

class CameraGraphSession : AutoCloseable {
    @JvmField val submitted = ArrayList<Any?>()
    @JvmField var locked = false
    @JvmField var closed = false

    fun j() {
        locked = true
    }

    fun l(requests: List<*>) {
        check(!closed) { "Session is closed" }
        submitted.addAll(requests)
    }

    override fun close() {
        closed = true
    }
}
