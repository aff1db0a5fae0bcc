// Stand-ins for camera-pipe's camera availability monitors and events (build's names):
// v0_2 and d1_2 the monitors, f0_2 and u0_2 the availability callbacks that send each change of a
// camera's availability into the flow's producer scope, e0_2 the feature-combination checker,
// s1_2 a camera state event (s3_2, p3_2, r3_2, q3_2) and o3_2 its handler; v0_2's f carries the
// availability events and h a Unit for each change of access priorities. VirtualCameraState is a virtual camera's
// state: b publishes a state under the lock e, g the virtual device (VirtualCameraDevice) of the open camera.
package app.camera.tasks

import android.hardware.camera2.CameraManager
import kotlinx.coroutines.channels.ProducerScope

class v0_2(@JvmField val a: e0.Threads, @JvmField val c: CameraManager) {
    @JvmField val f = zj.SharedFlowImpl(16)
    @JvmField val h = zj.SharedFlowImpl(16)
}

class d1_2(@JvmField val a: providers.Provider, @JvmField val b: e0.Threads) {
    @JvmField val f = Any()
    @JvmField var g: List<String>? = null
    /** The monitor's coroutine scope (DeferredTask kind 3 cancels it). */
    @JvmField var e: kotlinx.coroutines.CoroutineScope? = null

    fun d(): List<String>? = (a.get() as CameraManager).cameraIdList.toList()

    companion object {
        @JvmStatic fun e(scope: ProducerScope<Any?>, cameras: List<String>) {
            scope.trySend(cameras)
        }
    }
}

open class f0_2(private val scope: ProducerScope<Any?>) : CameraManager.AvailabilityCallback() {
    override fun onCameraAvailable(cameraId: String) {
        scope.trySend(cameraId to true)
    }

    override fun onCameraUnavailable(cameraId: String) {
        scope.trySend(cameraId to false)
    }
}

class u0_2(private val scope: ProducerScope<Any?>, @JvmField val owner: Any?) : f0_2(scope) {
    constructor(owner: d1_2, scope: ProducerScope<Any?>) : this(scope, owner)

    // For a v0_2 monitor (PushTaskCoroutine 6), the changes go as g0's availability events, which
    // the monitor's collector (ActionDispatcher 1) takes.
    override fun onCameraAvailable(cameraId: String) {
        if (owner is v0_2) scope.trySend(g0.i_2(cameraId)) else super.onCameraAvailable(cameraId)
    }

    override fun onCameraUnavailable(cameraId: String) {
        if (owner is v0_2) scope.trySend(g0.k_2(cameraId)) else super.onCameraUnavailable(cameraId)
    }

    override fun onCameraAccessPrioritiesChanged() {
        if (owner is v0_2) scope.trySend(g0.j)
    }
}

interface e0_2 {
    fun a(config: y.h_2.SessionConfig): Any?
}

open class s1_2
class s3_2 : s1_2()
class p3_2 : s1_2()
class r3_2 : s1_2()
class q3_2 : s1_2()

interface o3_2 {
    fun h(event: s3_2)
    fun e(event: p3_2)
    fun g(event: r3_2)
    fun f(event: q3_2)
}

class VirtualCameraState {
    @JvmField val e = Any()
    @JvmField var g: VirtualCameraDevice? = null
    @JvmField val states = kotlinx.coroutines.flow.MutableStateFlow<Any?>(CameraStateUnopened)

    fun b(state: Any?) {
        states.value = state
    }
}

class VirtualCameraDevice(@JvmField val a: c0.AndroidCameraDevice) {
    override fun toString() = "VirtualAndroidCameraDevice($a)"
}
