package app.core;

import androidx.concurrent.futures.DirectExecutor;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.Uninterruptibles;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.CancellableContinuationImpl;
import futures.FutureRunnable;
import handlers.CancellationHandler;

import java.util.concurrent.ExecutionException;

public abstract class FutureAwaitUtils {
    /**
     * A finished future is read without suspending. A failure surfaces as its cause, not as
     * ExecutionException.
     */
    public static final Object awaitFuture(ListenableFuture future, Continuation continuation) {
        try {
            try {
                // getUninterruptibly may throw ExecutionException without declaring it
                if (false) {
                    throw (ExecutionException) null;
                }
                if (future.isDone()) {
                    return Uninterruptibles.getUninterruptibly(future);
                }
            } catch (ExecutionException e) {
                Throwable cause = e.getCause();
                // A null cause fails here with NullPointerException instead of rethrowing null.
                cause.getClass();
                throw cause;
            }
            CancellableContinuationImpl cont = new CancellableContinuationImpl(IntrinsicsKt.intercepted(continuation), 1);
            cont.initCancellability();
            // The listener runs on the completing thread through the immediate executor and
            // resumes the continuation there.
            future.addListener(new FutureRunnable(7, future, cont), DirectExecutor.INSTANCE);
            // Registered after the listener. The handler receives the future itself.
            cont.invokeOnCancellation(new CancellationHandler(4, future));
            return cont.getResult();
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    // Rethrows the failure cause without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
