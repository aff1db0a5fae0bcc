package tasks;

import android.os.Handler;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import executors.DelayedTask;

import java.util.concurrent.Callable;

/**
 * The resolver of a DelayedTask's future: it hands the completer to the task, whose run() completes
 * it, and takes the task off the handler when the future is cancelled before it ran.
 */
public final class TaskArgs implements CallbackToFutureAdapter.Resolver {
    public DelayedTask task;
    public Handler handler;
    public Callable callable;

    @Override
    public Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        completer.addCancellationListener(() -> {
            if (task.completer.getAndSet(null) != null) {
                handler.removeCallbacks(task);
            }
        }, Runnable::run);
        task.completer.set(completer);
        return "HandlerScheduledFuture-" + callable;
    }
}
