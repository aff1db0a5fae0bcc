/*
 * Stores the suspended state for Worker.process and re-enters process with itself when resumed.
 * Any value other than the suspension marker comes back boxed through Results.box.
 */
package app.coroutine.state;

import continuation.BaseContinuation;
import intrinsics.CoroutineSingletons;
import core.Results;
import worker.Worker;

public final class ResultContinuation extends BaseContinuation {
    public java.lang.Object result;

    /**
     * Resume point that process reads back from this object.
     */
    public int label;

    public final Worker owner;

    public ResultContinuation(Worker owner, BaseContinuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final java.lang.Object invokeSuspend(
            java.lang.Object result) {
        this.result = result;
        // High bit marks this call as a resumption
        this.label |= 0x80000000;
        // result and label are set before this call so process can read them from this object.
        java.lang.Object response = this.owner
                .process(null, this);
        if (response == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return response;
        }
        return Results.box(response);
    }
}
