/*
 * Resumes a suspended JsonStore.fetch: f records the value it was resumed with, marks label and
 * calls fetch again with itself, then passes on the suspension marker or wraps a finished result
 * in a ResultWrapper.
 */
package app.cache;

import result.ResultWrapper;

public final class FetchContinuation extends dj.StateMachineContinuation {
    public int label;

    public Object result;
    public JsonStore firstStore;
    public JsonStore secondStore;
    public final JsonStore store;

    public FetchContinuation(JsonStore store, dj.StateMachineContinuation completion) {
        super(completion);
        this.store = store;
    }

    @Override
    public final Object f(Object obj) {


        this.result = obj;
        // The OR sets only the top bit and leaves the other bits of label as they were.
        this.label |= 0x80000000;

        Object a = JsonStore.fetch(store, this);
        if (a == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED) {
            return a;
        }

        return new ResultWrapper(a);
    }
}
