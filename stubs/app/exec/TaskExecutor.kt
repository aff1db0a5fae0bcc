// Stand-in for the remote config SDK's task executor (a merged class; the int picks the variant):
// runs each task on one background thread. It is the task executor that a loader config names.
package app.exec

import java.util.concurrent.Executor
import java.util.concurrent.Executors

class TaskExecutor(private val kind: Int) : Executor, app.dispatch.Dispatcher {
    private val thread = Executors.newSingleThreadExecutor()

    override fun execute(task: Runnable) = thread.execute(task)
}
