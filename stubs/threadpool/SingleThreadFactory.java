// Stand-in (library unknown, kept under the code's name): the thread factory of SingleExecutor's
// one-thread pool.
package threadpool;

import java.util.concurrent.ThreadFactory;

public final class SingleThreadFactory implements ThreadFactory {
    public final int kind;

    public SingleThreadFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        Thread thread = new Thread(runnable, "SingleThreadFactory-" + kind);
        thread.setDaemon(true);
        return thread;
    }
}
