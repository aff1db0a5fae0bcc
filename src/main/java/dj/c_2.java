package dj;

import kotlin.coroutines.Continuation;

/** Kotlin's ContinuationImpl under the shrunk build's name: resumed through f. */
public abstract class c_2 extends continuation.BaseContinuation implements bj.c_2 {
    public c_2(Continuation<Object> completion) {
        super(completion);
    }

    @Override
    public Object continueWith(Object result) {
        return f(result);
    }

    public abstract Object f(Object result);

    /** The continuation itself, or one that hands its result on to it. */
    public static c_2 of(Continuation<Object> completion) {
        if (completion instanceof c_2) {
            return (c_2) completion;
        }
        return new c_2(completion) {
            @Override
            public Object f(Object result) {
                return result;
            }
        };
    }
}
