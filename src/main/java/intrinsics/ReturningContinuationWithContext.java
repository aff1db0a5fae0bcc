package intrinsics;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.core.ThrowableWrapper;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

public final class ReturningContinuationWithContext extends ContinuationImpl {
    @Override
    public final java.lang.Object invokeSuspend(java.lang.Object result) {
        // Same check as in ReturningContinuation.
        ThrowableWrapper.throwIfFailure(result);
        return result;
    }

    /**
     * Unlike ReturningContinuation, this passes the context explicitly to the base constructor.
     */
    public ReturningContinuationWithContext(
            Continuation contd, CoroutineContext context) {
        super(contd, context);
    }
}
