// Stand-in for camera-pipe's executor that runs on a lock-guarded ExecutorService.
package camera

import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService

class SerialExecutor(@JvmField val delegate: ExecutorService) : Executor {
    @JvmField val lock = Any()
    override fun execute(command: Runnable) { synchronized(lock) { delegate.execute(command) } }
}
