/*
 * Passes each result to ThrowableWrapper.throwIfFailure and then returns that same object
 * unchanged. It keeps no label or saved state.
 */
package intrinsics;

import continuation.BaseContinuationWithContext;
import app.core.ThrowableWrapper;
import coroutine.Completion;

public final class ReturningContinuation extends BaseContinuationWithContext {
    @Override
    public final java.lang.Object invokeSuspend(java.lang.Object result) {
        ThrowableWrapper.throwIfFailure(result);
        return result;
    }

    public ReturningContinuation(Completion contd) {
        super(contd);
    }
}
