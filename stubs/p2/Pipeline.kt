// Stand-ins for camera-pipe graph and queue workers (build's names) that PushTaskCoroutine
// operations 16-18 run; this build lacks their library.
package p2

class d_2(@JvmField val b: Any?)

interface i_2

interface l0_2

interface a0_2 {
    fun c(item: l0_2)

    companion object {
        @JvmStatic fun c(worker: a0_2, item: l0_2) = worker.c(item)
    }
}
