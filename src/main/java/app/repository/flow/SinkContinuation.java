package app.repository.flow;

import continuation.BaseContinuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import result.ResultWrapper;

/**
 * Re-enters DataSource.read with this object when resumed, after storing the result and marking
 * the label. A value that is not the suspension marker comes back wrapped in a ResultWrapper.
 */
public final class SinkContinuation extends BaseContinuation {
    public Object result;

    public int label;

    public final DataSource owner;

    public SinkContinuation(DataSource owner,
                     BaseContinuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final java.lang.Object invokeSuspend(
            java.lang.Object result) {
        this.result = result;
        // High bit marks this call as a resumption
        this.label |= 0x80000000;
        java.lang.Object response = this.owner.read(null, this);
        // Identity comparison against the marker decides whether to wrap the value.
        if (response == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return response;
        }
        return new ResultWrapper(response);
    }
}
