// Stand-in for the VK push client SDK's event dispatcher: c the queued events,
// b(dispatcher, event) sends one.
package lm

abstract class EventDispatcher(@JvmField val c: Iterable<*>) {
    abstract fun send(event: mf.SdkEvent)

    companion object {
        @JvmStatic fun b(dispatcher: EventDispatcher, event: mf.SdkEvent) = dispatcher.send(event)
    }
}
