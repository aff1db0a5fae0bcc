package scopes;

/** kotlinx's CoroutineScope under the name ChannelFactory gives it; of() views any scope under it. */
public interface CoroutineScope extends app.coroutine.z_2 {
    static CoroutineScope of(kotlinx.coroutines.CoroutineScope scope) {
        return scope instanceof CoroutineScope ? (CoroutineScope) scope : scope::getCoroutineContext;
    }
}
