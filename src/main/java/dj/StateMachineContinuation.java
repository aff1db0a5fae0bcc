package dj;

import kotlin.coroutines.Continuation;

/** Kotlin's ContinuationImpl: resumed through f. */
public abstract class StateMachineContinuation extends continuation.BaseContinuation {
    public StateMachineContinuation(Continuation<Object> completion) {
        super(completion);
    }

    @Override
    public Object continueWith(Object result) {
        return f(result);
    }

    public abstract Object f(Object result);

    /** The continuation itself, or one that hands its result on to it. */
    public static StateMachineContinuation of(Continuation<Object> completion) {
        if (completion instanceof StateMachineContinuation) {
            return (StateMachineContinuation) completion;
        }
        return new StateMachineContinuation(completion) {
            @Override
            public Object f(Object result) {
                return result;
            }
        };
    }
}
