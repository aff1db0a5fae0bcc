package coroutines;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CancellableContinuationImpl;

/** kotlinx's CancellableContinuationImpl under the shrunk build's name, its arguments in the build's order. */
public final class SuspendedContinuation extends CancellableContinuationImpl {
    public SuspendedContinuation(int resumeMode, Continuation delegate) {
        super(delegate, resumeMode);
    }
}
