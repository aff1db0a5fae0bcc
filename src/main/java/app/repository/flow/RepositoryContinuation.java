/*
 * On resumption, saves the result, marks the label and calls Node.update with false and this
 * object. Its return value is handed back as is.
 */
package app.repository.flow;

import continuation.BaseContinuation;
import data.Node;

public final class RepositoryContinuation extends BaseContinuation {
    /**
     * flag and store are not assigned in this class.
     */
    public boolean flag;

    public Object result;

    public int label;

    public Node store;

    public final Node owner;

    public RepositoryContinuation(Node owner, BaseContinuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final java.lang.Object invokeSuspend(
            java.lang.Object result) {
        this.result = result;
        // High bit marks this call as a resumption
        this.label |= 0x80000000;
        return this.owner.update(false, this);
    }
}
