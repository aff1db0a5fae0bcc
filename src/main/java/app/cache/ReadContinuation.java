/*
 * Resumes a suspended read on a b7.i_2 source by calling its t method with itself, keeping the
 * resume value in result and returning the suspension marker unchanged or the finished result
 * inside a ResultWrapper.
 */
package app.cache;

import result.ResultWrapper;

public final class ReadContinuation extends dj.StateMachineContinuation {
    public int label;

    public Object result;
    public final b7.i_2 source;

    public ReadContinuation(b7.i_2 source, dj.StateMachineContinuation completion) {
        super(completion);
        this.source = source;
    }

    @Override
    public final Object f(Object obj) {
        this.result = obj;
        this.label |= 0x80000000;
        b7.i_2 source = this.source;
        Object t = source.t(this);
        if (t == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED) {
            return t;
        }
        return new ResultWrapper(t);
    }
}
