package concurrency;

import androidx.concurrent.futures.DirectExecutor;

import java.util.concurrent.Executor;

/** concurrent-futures' DirectExecutor (runs a task on the calling thread) under the shrunk build's name. */
public final class ImmediateExecutor {
    public static final Executor INSTANCE = DirectExecutor.INSTANCE;

    private ImmediateExecutor() {
    }
}
