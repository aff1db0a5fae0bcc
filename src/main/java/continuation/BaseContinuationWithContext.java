package continuation;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.RestrictedContinuationImpl;

/**
 * Kotlin's RestrictedContinuationImpl (the state of a suspend function whose completion has the
 * empty context) under the name that the shrunk build gave it.
 */
public abstract class BaseContinuationWithContext extends RestrictedContinuationImpl {
    public BaseContinuationWithContext(Continuation completion) {
        super(completion);
    }
}
