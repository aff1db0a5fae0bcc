// Stand-ins for camera-pipe session types (build's names): z_2 the capture session (c its lock,
// d closed, a.w the device's feature-combination query holder), b0_2 a stream config (a its
// outputs), a1_2 an output (a size, b format, e dynamic range profile), g0_2 a query result (a its
// code), n1_2 the format names.
package b0

import java.util.concurrent.atomic.AtomicReference

class z_2(@JvmField val a: Device) {
    @JvmField val c = Any()
    @JvmField @Volatile var d = false

    class Device(@JvmField val w: AtomicReference<Any?>)
}

class b0_2(@JvmField val a: Any?)

class a1_2(@JvmField val a: Any?, @JvmField val b: Int, @JvmField val e: Any?)

class g0_2(@JvmField val a: Int)

object n1_2 {
    @JvmStatic fun b(format: Int): String = when (format) {
        0x22 -> "PRIVATE"
        0x23 -> "YUV_420_888"
        0x100 -> "JPEG"
        else -> "UNKNOWN($format)"
    }
}
