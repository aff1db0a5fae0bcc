/*
 * Debounces a listener action: each restart cancels the pending job and launches a new
 * RestartTaskCoroutine, which receives this launcher and the delay, on a scope limited to one task
 * at a time.
 */
package app.scheduler

import app.api.Action
import app.camera.tasks.RestartTaskCoroutine
import app.coroutine.CoroutineBuilders
import app.coroutine.CoroutineScope
import app.coroutine.DispatcherProvider
import app.coroutine.LaunchedJob
import kotlin.jvm.internal.Lambda as m_2

class TaskLauncher(listener: Action) {

    val listener: m_2<*> = listener as m_2<*>

    /**
     * With parallelism 1, tasks launched on this scope never run concurrently.
     */
    val scope: CoroutineScope =
        CoroutineBuilders.createScope(DispatcherProvider.shared.withParallelism(1))

    var pendingJob: LaunchedJob? = null

    // Cancels the previously launched job before launching the new one
    fun restart(delayMillis: Long) {
        // The lock makes cancel-and-replace atomic, so concurrent calls cannot both keep a job.
        synchronized(this) {
            pendingJob?.cancel(null)
            pendingJob =
                CoroutineBuilders.launch(
                    scope,
                    null, null,
                    RestartTaskCoroutine(delayMillis, this, null, 3),
                    3,
                )
        }
    }

}
