package dj;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

/** Kotlin's SuspendLambda: c creates it bound to a receiver, f runs it. */
public abstract class BoundSuspendLambda extends SuspendLambda implements bj.c_2 {
    public BoundSuspendLambda(int arity, bj.c_2 completion) {
        super(arity, completion);
    }

    public abstract bj.c_2 c(bj.c_2 completion, Object receiver);

    public abstract Object f(Object result);

    @Override
    public Continuation<kotlin.Unit> create(Object value, Continuation<?> completion) {
        return (Continuation) c(bj.c_2.of((Continuation<Object>) completion), value);
    }

    @Override
    protected Object invokeSuspend(Object result) {
        return f(result);
    }
}
