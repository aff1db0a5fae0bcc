// Stand-in for a camera-pipe helper (build's name): a(listeners, event) hands the event to each.
package app.core

object f3_2 {
    @JvmStatic fun a(listeners: List<*>, event: p2.i_2) {
        for (listener in listeners) {
            (listener as (p2.i_2) -> Unit).invoke(event)
        }
    }
}
