// Stand-in, under the code's name, for a merged completion handler of CameraX camera2 (AAR only):
// kind 8 marks the 3A keys applied once the submitted update completes, or reports its failure.
package app.camera.callbacks

import app.camera.control.ThreeAController

class OverrideCompletionCallback(private val kind: Int, private val keys: List<*>, private val control: ThreeAController) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        if (cause != null) {
            control.reportFailure(cause)
            return
        }
        synchronized(control.lock) { control.appliedKeys.addAll(keys) }
    }
}
