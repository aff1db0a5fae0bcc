package futures;

import app.core.ThrowableWrapper;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.Uninterruptibles;
import java.util.concurrent.ExecutionException;
import kotlinx.coroutines.CancellableContinuation;

/**
 * Merged listener Runnable. Kind 7 (concurrent-futures' ToContinuation) hands a finished future's
 * outcome to the continuation that awaits it: its value, the cause of its failure, or cancellation.
 */
public final class FutureRunnable implements Runnable {
    public final int kind;
    public final ListenableFuture future;
    public final CancellableContinuation continuation;

    public FutureRunnable(int kind, ListenableFuture future, CancellableContinuation continuation) {
        this.kind = kind;
        this.future = future;
        this.continuation = continuation;
    }

    @Override
    public void run() {
        if (future.isCancelled()) {
            continuation.cancel(null);
            return;
        }
        try {
            continuation.resumeWith(Uninterruptibles.getUninterruptibly(future));
        } catch (ExecutionException e) {
            Throwable cause = e.getCause();
            continuation.resumeWith(ThrowableWrapper.wrapFailure(cause != null ? cause : e));
        }
    }
}
