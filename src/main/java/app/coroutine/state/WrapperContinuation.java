/*
 * Stores the suspended state for Worker.processWithContext and re-enters that method with itself
 * when resumed, boxing any value that is not the suspension marker.
 */
package app.coroutine.state;

import app.api.Consumer;
import continuation.BaseContinuation;
import intrinsics.CoroutineSingletons;
import core.Results;
import worker.Worker;

public final class WrapperContinuation extends BaseContinuation {
    public Object result;

    public int label;

    /**
     * source, step, sink and state are not assigned in this class; they are slots that stay with
     * this object between suspensions.
     */
    public Consumer source;

    public int step;

    public Consumer sink;

    public Worker state;

    public final Worker owner;

    public WrapperContinuation(Worker owner, BaseContinuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final java.lang.Object invokeSuspend(
            java.lang.Object result) {
        this.result = result;
        // High bit marks this call as a resumption
        this.label |= 0x80000000;
        // Both leading arguments are null; this object is the only state passed in.
        java.lang.Object response = this.owner
                .processWithContext(null, null, this);
        if (response == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return response;
        }
        return Results.box(response);
    }
}
