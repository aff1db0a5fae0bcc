/*
 * Creates daemon threads named after the kind number this factory was built with.
 */
package threading;

import java.util.concurrent.ThreadFactory;

/** Makes the daemon worker threads of a background executor. */
public final class WorkerThreadFactory implements ThreadFactory {
    public final int kind;

    public WorkerThreadFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        Thread thread = new Thread(runnable, "WorkerThreadFactory-" + kind);
        // A daemon thread does not keep the process alive once the non-daemon threads have ended.
        thread.setDaemon(true);
        return thread;
    }
}
