// Stand-in (library unknown, kept under the code's name): the thread factory of TaskExecutor's
// two-thread pool; threads are numbered as they are made.
package threading;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class PriorityThreadFactory implements ThreadFactory {
    public final int kind;
    private final AtomicInteger count = new AtomicInteger();

    public PriorityThreadFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        Thread thread = new Thread(runnable, "PriorityThreadFactory-" + kind + "-" + count.getAndIncrement());
        thread.setDaemon(true);
        return thread;
    }
}
