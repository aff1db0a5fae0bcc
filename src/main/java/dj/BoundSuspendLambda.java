/*
 * Bridges SuspendLambda to two abstract hooks: `create` forwards to `c` and `invokeSuspend` to
 * `f`.
 */
package dj;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

/** Kotlin's SuspendLambda: c creates it bound to a receiver, f runs it. */
public abstract class BoundSuspendLambda extends SuspendLambda {
    /**
     * The arity is passed on to SuspendLambda, which reports it as the lambda's parameter count.
     */
    public BoundSuspendLambda(int arity, Continuation<Object> completion) {
        super(arity, completion);
    }

    public abstract Continuation<Object> c(Continuation<Object> completion, Object receiver);

    public abstract Object f(Object result);

    @Override
    public Continuation<kotlin.Unit> create(Object value, Continuation<?> completion) {
        // The value is the receiver; `c` takes the completion first, so the two arguments are
        // swapped here.
        return (Continuation) c((Continuation<Object>) completion, value);
    }

    @Override
    protected Object invokeSuspend(Object result) {
        return f(result);
    }
}
