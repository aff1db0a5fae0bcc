/*
 * Resumes a suspended write on a b7.i_2 source by calling its F method with null and itself,
 * passing back the suspension marker unchanged or wrapping the finished result in a ResultWrapper.
 */
package app.cache;

import result.ResultWrapper;

public final class WriteContinuation extends dj.StateMachineContinuation {
    public int label;

    public Object result;
    public final b7.i_2 source;

    public WriteContinuation(b7.i_2 source, dj.StateMachineContinuation completion) {
        super(completion);
        this.source = source;
    }

    @Override
    public final Object f(Object obj) {

        this.result = obj;
        this.label |= 0x80000000;

        b7.i_2 source = this.source;

        Object f = source.F(null, this);
        if (f == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED) {
            return f;
        }
        return new ResultWrapper(f);
    }
}
