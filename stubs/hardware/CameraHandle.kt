// Stand-in for camera-pipe's camera handle: its lock, closed flag and the device it owns.
package hardware

import java.util.concurrent.atomic.AtomicReference

class CameraHandle(device: Any?) {
    class Owner(device: Any?) { @JvmField val device = AtomicReference<Any?>(device) }
    @JvmField val lock = Any()
    @JvmField var closed = false
    @JvmField val owner = Owner(device)
}
