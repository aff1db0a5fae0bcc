// Stand-in for the push client SDK's key-value client (its internals are not rebuilt): fetch(key)
// reads the JSON object kept in the SDK's JSON file store and answers the key's value, or a
// failure: NoValueException when the key is absent, the store's own failure when it has none.
package app.repository.flow;

import app.cache.JsonStore;
import app.cache.NoValueException;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import org.json.JSONObject;

public final class ServiceClient {
    /** A store whose parser keeps the whole JSON object. */
    public final JsonStore store;

    public ServiceClient(JsonStore store) {
        this.store = store;
    }

    public Object fetch(String key, Continuation<Object> completion) {
        ServiceContinuation cont;
        if (completion instanceof ServiceContinuation && (((ServiceContinuation) completion).label & Integer.MIN_VALUE) != 0) {
            cont = (ServiceContinuation) completion;
            cont.label -= Integer.MIN_VALUE;
        } else {
            cont = new ServiceContinuation(this, dj.StateMachineContinuation.of(completion));
        }
        Object stored;
        if (cont.label == 0) {
            cont.client = this;
            cont.key = key;
            cont.label = 1;
            stored = JsonStore.fetch(store, cont);
            if (stored == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                return stored;
            }
        } else {
            key = cont.key;
            stored = DataSource.unbox(cont.result);
        }
        if (stored instanceof xi.ResultFailure) {
            return stored;
        }
        JSONObject json = (JSONObject) stored;
        return json.has(key) ? json.opt(key) : new xi.ResultFailure(new NoValueException());
    }
}
