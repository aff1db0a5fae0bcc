// Stand-in for Play services Tasks' task implementation (zzw): failing it, and its queue of
// completion callbacks, flushed once it is complete.
package tasks;

import com.google.android.gms.tasks.Task;
import java.util.ArrayDeque;

public class TaskImpl extends Task<Object> {
    public final ListenerQueue listenerQueue = new ListenerQueue();

    public void setResult(Object result) {
        complete(result, null);
        flushIfComplete();
    }

    public void setException(Exception exception) {
        complete(null, exception);
        flushIfComplete();
    }

    public void flushIfComplete() {
        if (!isComplete()) {
            return;
        }
        TaskCallback callback;
        while ((callback = listenerQueue.poll()) != null) {
            callback.onComplete(this);
        }
    }

    /** The callbacks queued on a task. */
    public static final class ListenerQueue {
        private final ArrayDeque<TaskCallback> queue = new ArrayDeque<>();

        public synchronized void enqueue(TaskCallback callback) {
            queue.add(callback);
        }

        synchronized TaskCallback poll() {
            return queue.poll();
        }
    }
}
