/*
 * On resumption, saves the result, marks the label and re-enters x0_2.n with this object. Whatever
 * n returns is passed straight back, with no check for suspension and no boxing.
 */
package app.repository.flow;

import androidx.lifecycle.x0_2;
import continuation.BaseContinuation;

public final class LifecycleContinuation extends BaseContinuation {
    public Object result;

    public int label;

    public x0_2 owner;

    public String key;

    public final x0_2 source;

    public LifecycleContinuation(x0_2 source,
                          BaseContinuation completion) {
        super(completion);
        this.source = source;
    }

    @Override
    public final java.lang.Object invokeSuspend(
            java.lang.Object result) {
        this.result = result;
        // High bit marks this call as a resumption
        this.label |= 0x80000000;
        return this.source.n(null, this);
    }
}
