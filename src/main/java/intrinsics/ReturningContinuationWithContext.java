/*
 * Passes each result to ThrowableWrapper.throwIfFailure, then returns it unchanged. Unlike
 * ReturningContinuation, it extends BaseContinuation and gives the base constructor an explicit
 * CoroutineContext.
 */
package intrinsics;

import continuation.BaseContinuation;
import app.core.ThrowableWrapper;
import coroutine.Completion;
import kotlin.coroutines.CoroutineContext;

public final class ReturningContinuationWithContext extends BaseContinuation {
    @Override
    public final java.lang.Object invokeSuspend(java.lang.Object result) {
        ThrowableWrapper.throwIfFailure(result);
        return result;
    }

    public ReturningContinuationWithContext(
            Completion contd, CoroutineContext context) {
        super(contd, context);
    }
}
