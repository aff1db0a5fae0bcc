// Stand-ins, under the code's names, for CameraX camera-pipe's camera lookup, open task and camera
// state listeners (AAR only).
package app.camera.tasks

class CameraLookup(private val cameras: Map<String, Any?>) {
    fun find(cameraId: String): Any? = cameras[cameraId]
}

class CameraOpenTask {
    @JvmField var cancelled = false

    fun cancel(cause: Throwable?) {
        cancelled = true
    }
}

fun interface CameraStateListener {
    fun onStateChanged(state: Any?)
}

fun interface CameraStateObserver {
    fun onStateChanged(state: Any?)
}

class CameraStateDispatcher(@JvmField val listeners: List<Any?>)
