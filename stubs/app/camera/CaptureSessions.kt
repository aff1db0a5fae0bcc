// Stand-ins, under the code's names, for camera-pipe-integration's capture session pieces (AAR
// only): a factory's session submits requests and starts a capture, each answered by a deferred
// that the camera completes (here at once, with what it was given); the request queue whose
// pending requests are cancelled under its mutex.
package app.camera

import camera.CaptureTemplate
import java.util.ArrayDeque
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.sync.Mutex

class CaptureConfigList(@JvmField val configs: List<Any?>)

class CaptureSession {
    fun submitRequests(requests: List<*>, configs: CaptureConfigList): Any = CompletableDeferred<Any?>("submitted ${requests.size} requests, ${configs.configs.size} configs")

    fun startCapture(template: CaptureTemplate, parameters: Map<*, *>): Any = CompletableDeferred<Any?>("capture started: $template $parameters")
}

class CaptureSessionFactory {
    private val session = CaptureSession()

    companion object {
        @JvmStatic fun sessionOf(factory: CaptureSessionFactory) = factory.session
    }
}

class CaptureRequest2(@JvmField val deferred: CompletableDeferred<Any?>?)

class CaptureRequestQueue {
    @JvmField val mutex = Mutex()
    @JvmField val pending = ArrayDeque<Any?>()
}
