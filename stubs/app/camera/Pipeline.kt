// Stand-ins for camera-pipe integration types (build's names) that PushTaskCoroutine operations
// 23, 25 and the last one use: d2_2 the torch control (d(torch, mode, mask) sets the torch and
// gives its pending request), u1_2 a request with its pending step c, o0_2 the request queue (f),
// w1_2 the still-capture control, o2_2 a producer of deferred results.
package app.camera

interface d2_2 {
    fun d(mode: Int): Pending

    /** The torch's state, 1 while on (CaptureRequestProcessor names the control app.camera.Snapshot). */
    val state: State

    interface State { fun currentValue(): Int }

    interface Pending { fun y() }

    companion object {
        @JvmStatic fun d(torch: d2_2, mode: Int, mask: Int): Pending = torch.d(mode)
    }
}

class u1_2(@JvmField val c: d2_2.Pending)

class o0_2(@JvmField val f: Queue) {
    interface Queue { fun d(request: u1_2) }
}

interface w1_2

interface o2_2 {
    operator fun invoke(): Any?
}
