package intrinsics;

import kotlin.coroutines.jvm.internal.RestrictedContinuationImpl;
import app.core.ThrowableWrapper;
import kotlin.coroutines.Continuation;

public final class ReturningContinuation extends RestrictedContinuationImpl {
    @Override
    public final java.lang.Object invokeSuspend(java.lang.Object result) {
        // A result that passes throwIfFailure is returned as is, without ResultWrapper.
        ThrowableWrapper.throwIfFailure(result);
        return result;
    }

    public ReturningContinuation(Continuation contd) {
        super(contd);
    }
}
