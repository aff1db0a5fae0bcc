// Stand-in for Play services Tasks' merged completion listeners (continueWithTask, onSuccess):
// delegate is the result task or the success listener, handler the continuation or the lock.
package tasks;

import app.core.DispatchTask2;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import java.util.concurrent.Executor;

public final class CompletionListener implements OnSuccessListener<Object>, OnFailureListener, TaskCallback {
    public final Object delegate;
    public final Object handler;
    private final Executor executor;

    /** A continueWithTask listener: runs the continuation on the executor, its task feeds result. */
    public CompletionListener(Executor executor, Continuation continuation, TaskImpl result) {
        this.executor = executor;
        this.handler = continuation;
        this.delegate = result;
    }

    /** A success listener, run under lock (DispatchTask2 kind 5). */
    public CompletionListener(Object lock, SuccessListener listener) {
        this.executor = null;
        this.handler = lock;
        this.delegate = listener;
    }

    /** Queued on a continuation's task: hands its completion on to callback. */
    public CompletionListener(Executor executor, TaskCallback callback) {
        this.executor = executor;
        this.handler = callback;
        this.delegate = null;
    }

    @Override
    public void onComplete(Task task) {
        if (handler instanceof Continuation) {
            executor.execute(new DispatchTask2(4, task, this));
        }
    }

    @Override
    public void onSuccess(Object result) {
        if (delegate instanceof TaskImpl) ((TaskImpl) delegate).setResult(result);
    }

    @Override
    public void onFailure(Exception e) {
        if (delegate instanceof TaskImpl) ((TaskImpl) delegate).setException(e);
    }
}
