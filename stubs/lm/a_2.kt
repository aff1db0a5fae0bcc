// Stand-in for the VK push client SDK's event dispatcher (build's name): c the queued events,
// b(dispatcher, event) sends one.
package lm

abstract class a_2(@JvmField val c: Iterable<*>) {
    abstract fun send(event: mf.b_2)

    companion object {
        @JvmStatic fun b(dispatcher: a_2, event: mf.b_2) = dispatcher.send(event)
    }
}
