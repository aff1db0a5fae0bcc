// Stand-in, under the code's name, for a merged executor (the int picks the variant; 2 runs each
// task on the calling thread).
package app.executor

import java.util.concurrent.Executor

class DirectExecutor(private val kind: Int) : Executor {
    override fun execute(task: Runnable) = task.run()
}
