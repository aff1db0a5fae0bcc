// Stand-in for the push client SDK's stored node (its internals are not rebuilt): update(force)
// saves the node's source into its JSON file store when forced or when the store holds no value
// yet, and answers Unit, or the store's failure.
package data;

import result.ResultWrapper;
import app.cache.JsonSource;
import app.cache.JsonStore;
import app.cache.NoValueException;
import app.repository.flow.RepositoryContinuation;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

public final class Node {
    public final JsonStore store;
    public final JsonSource source;

    public Node(JsonStore store, JsonSource source) {
        this.store = store;
        this.source = source;
    }

    public Object update(boolean force, Continuation<Object> completion) {
        RepositoryContinuation cont;
        if (completion instanceof RepositoryContinuation && (((RepositoryContinuation) completion).label & Integer.MIN_VALUE) != 0) {
            cont = (RepositoryContinuation) completion;
            cont.label -= Integer.MIN_VALUE;
        } else {
            cont = new RepositoryContinuation(this, dj.StateMachineContinuation.of(completion));
        }
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        Node node = this;
        Object stored;
        switch (cont.label) {
            case 0:
                cont.store = node;
                cont.flag = force;
                cont.label = 1;
                stored = JsonStore.fetch(store, cont);
                if (stored == suspended) {
                    return suspended;
                }
                break;
            case 1:
                node = cont.store;
                force = cont.flag;
                stored = cont.result instanceof ResultWrapper ? ((ResultWrapper) cont.result).a : cont.result;
                break;
            default:
                return cont.result instanceof ResultWrapper ? ((ResultWrapper) cont.result).a : cont.result;
        }
        if (!force && !(stored instanceof xi.ResultFailure && ((xi.ResultFailure) stored).a instanceof NoValueException)) {
            return stored instanceof xi.ResultFailure ? stored : kotlin.Unit.INSTANCE;
        }
        cont.label = 2;
        return JsonStore.load(node.store, node.source, cont);
    }
}
