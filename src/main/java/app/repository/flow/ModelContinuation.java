/*
 * Re-enters BasicChannel.receive with this object when resumed. A value that is not the suspension
 * marker is wrapped in a ResultWrapper instead of being boxed.
 */
package app.repository.flow;

import channel.BasicChannel;
import continuation.BaseContinuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import result.ResultWrapper;

public final class ModelContinuation extends BaseContinuation {
    public Object result;

    public int label;

    public final BasicChannel owner;

    public ModelContinuation(BasicChannel owner,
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
        java.lang.Object response = this.owner
                .receive(null, this);
        // The suspension marker must go back unwrapped so the caller can tell it apart from a real
        // value.
        if (response == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return response;
        }
        return new ResultWrapper(response);
    }
}
