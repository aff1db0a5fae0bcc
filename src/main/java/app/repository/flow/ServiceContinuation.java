/*
 * Re-enters ServiceClient.fetch with this object when resumed, after storing the result and
 * marking the label. A returned value other than the suspension marker is wrapped in a
 * ResultWrapper.
 */
package app.repository.flow;

import continuation.BaseContinuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import result.ResultWrapper;

public final class ServiceContinuation extends BaseContinuation {
    public Object result;

    public int label;

    /**
     * client and key are not assigned in this class.
     */
    public ServiceClient client;

    public String key;

    public final ServiceClient owner;

    public ServiceContinuation(ServiceClient owner,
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
                .fetch(null, this);
        if (response == CoroutineSingletons.COROUTINE_SUSPENDED) {
            // The marker is passed through unwrapped so suspension can still be detected by
            // identity.
            return response;
        }
        return new ResultWrapper(response);
    }
}
