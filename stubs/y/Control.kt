// Stand-ins, under the build's names, for CameraX camera2's CapturePipelineImpl (o0_2: the graph
// session it acquires, i, refused once the camera closed it, and its post-capture action, k) and UseCaseCameraRequestControl (z0_2,
// u2_2): parameters set or added per type and priority, single captures issued; each call
// completes at once.
package y

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Job

enum class k2_2 { DEFAULT, UPDATE_3A, FLASH }

class z2_2(private val action: () -> Unit) {
    fun a() = action()
}

class o0_2(@JvmField val i: SessionSource, @JvmField val k: Lazy<Any>) {
    class SessionSource(private val session: f0.CameraGraphSession) {
        fun a(): SessionSource = this

        fun b(): Any {
            if (session.closed) throw java.util.concurrent.CancellationException("CameraGraph is closed")
            return session
        }
    }
}

class z0_2 {
    @JvmField val parameters = LinkedHashMap<k2_2, Map<*, *>>()
    @JvmField val captures = ArrayList<Any?>()

    companion object {
        @JvmStatic fun n(control: z0_2): z0_2 = control
    }

    fun l(values: Map<*, *>, type: k2_2, priority: o0.OptionPriority): Any {
        parameters[type] = values
        return CompletableDeferred<Any?>(values)
    }

    fun i(values: Map<*, *>, type: k2_2, priority: o0.OptionPriority): Job {
        parameters[type] = (parameters[type] ?: emptyMap<Any?, Any?>()) + values
        return CompletableDeferred(Unit)
    }

    fun b(requests: List<*>, modes: List<*>, flashes: List<*>): Any {
        captures.addAll(requests)
        return CompletableDeferred<Any?>(requests.map { "captured $it" })
    }
}

class u2_2 {
    @JvmField val parameters = LinkedHashMap<k2_2, Map<*, *>>()

    companion object {
        @JvmStatic fun n(control: u2_2, type: k2_2, values: Map<*, *>, priority: o0.OptionPriority): Job {
            control.parameters[type] = values
            return CompletableDeferred(Unit)
        }
    }
}
