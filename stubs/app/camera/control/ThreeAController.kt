// Stand-ins, under the code's names, for CameraX camera2's State3AControl and its request control
// (AAR only): the 3A settings behind a lock, the parameters last submitted, the use case manager.
package app.camera.control

import android.hardware.camera2.CameraCharacteristics
import kotlinx.coroutines.CompletableDeferred

enum class UpdateType { DEFAULT, REPEATING }

enum class OverrideMode { STANDARD, OPTIONAL }

/** The request control: keeps the parameters it is given and completes at once. */
class CaptureControl {
    @JvmField var submitted: Map<*, *>? = null

    fun submitParameters(parameters: Map<*, *>, type: UpdateType, mode: OverrideMode): Any {
        submitted = parameters
        return CompletableDeferred(Unit)
    }
}

class ThreeAController(@JvmField val cameraProperties: CameraProperties) {
    class CameraProperties(@JvmField val metadata: CameraCharacteristics)

    @JvmField val lock = Any()
    @JvmField var requestId = 0L
    @JvmField var flashMode = 2
    @JvmField var templateType = 1
    @JvmField var torchEnabled = false
    @JvmField var aeModeOverride: Int? = null
    @JvmField var afModeOverride: Int? = null
    @JvmField var captureControl: CaptureControl? = null
    @JvmField val appliedKeys = mutableSetOf<Any?>()
    @JvmField val failures = mutableListOf<Throwable>()

    fun reportFailure(error: Throwable) {
        failures.add(error)
    }

    /** CameraX's AE mode: the override, else ON when the torch is on, else by flash mode (auto, on, off). */
    fun resolveAeMode(flashMode: Int, torchEnabled: Boolean, aeModeOverride: Int?): Int = when {
        aeModeOverride != null -> aeModeOverride
        torchEnabled -> 1
        flashMode == 0 -> 2
        flashMode == 1 -> 3
        else -> 1
    }

    /** A new update supersedes any one scheduled before it. */
    fun requestUpdate() {
        synchronized(lock) { requestId++ }
    }
}

class UseCaseManager
