/*
 * Resumes a suspended JsonStore.load: f stores the resume value, marks label and calls load with
 * itself and a null second argument. It returns the suspension marker as is or the finished result
 * in a ResultWrapper.
 */
package app.cache;

import result.ResultWrapper;

public final class LoadContinuation extends dj.StateMachineContinuation {
    public final JsonStore store;
    public int label;
    public Object result;
    public JsonStore firstStore;
    public JsonStore secondStore;
    public JsonSource source;

    public LoadContinuation(JsonStore store, dj.StateMachineContinuation completion) {
        super(completion);
        this.store = store;
    }

    @Override
    public final Object f(Object obj) {
        this.result = obj;
        this.label |= 0x80000000;

        JsonStore dbInstance = this.store;

        Object b = JsonStore.load(dbInstance, null, this);

        if (b == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED) {
            return b;
        }

        return new ResultWrapper(b);
    }
}
