// Stand-in for camera-pipe's frame queue.
package frames

class FrameQueue {
    @JvmField var active = true
    @JvmField val lock = Any()
    @JvmField var latest: Any? = null
    @JvmField var count = 0
    @JvmField val pending: MutableList<Any?> = ArrayList()
}
