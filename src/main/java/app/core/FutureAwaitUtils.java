/*
 * Suspends a Kotlin coroutine until a ListenableFuture completes. A future that is already done
 * has its value returned at once, with a failure unwrapped to its cause. Otherwise the code builds
 * a SuspendedContinuation over the intercepted continuation and adds a FutureRunnable listener
 * holding both the future and the continuation. It also registers a CancellationHandler holding
 * the future for the coroutine's cancellation.
 */
package app.core;

import concurrency.FutureValues;
import concurrency.ImmediateExecutor;
import kotlin.coroutines.Continuation;
import coroutines.SuspendedContinuation;
import futures.FutureRunnable;
import com.google.common.util.concurrent.ListenableFuture;
import handlers.CancellationHandler;
import util.ContinuationUtils;

import java.util.concurrent.ExecutionException;

public abstract class FutureAwaitUtils {
    public static final Object awaitFuture(ListenableFuture future, Continuation continuation) {
        try {
            try {
                // getUninterruptibly may throw ExecutionException without declaring it
                if (false) {
                    throw (ExecutionException) null;
                }
                if (future.isDone()) {
                    return FutureValues.getUninterruptibly(future);
                }
            } catch (ExecutionException e) {
                // The ExecutionException wrapper is dropped so callers see the future's own
                // exception. getClass() throws NullPointerException when there is no cause.
                Throwable cause = e.getCause();
                cause.getClass();
                throw cause;
            }
            SuspendedContinuation cont = new SuspendedContinuation(1, ContinuationUtils.intercepted(continuation));
            // Cancellability is set up before the listener and handler are attached.
            cont.initCancellability();
            future.addListener(new FutureRunnable(7, future, cont), ImmediateExecutor.INSTANCE);
            cont.invokeOnCancellation(new CancellationHandler(4, future));
            return cont.getResult();
        } catch (Throwable t) {
            // Any throwable, checked or not, leaves unchanged through sneakyThrow.
            throw sneakyThrow(t);
        }
    }

    // Rethrows the failure cause without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
