package app.coroutine;

import kotlinx.coroutines.CoroutineScope;

/** kotlinx's CoroutineScope under the shrunk build's name; of() views any scope under it. */
public interface z_2 extends CoroutineScope {
    static z_2 of(CoroutineScope scope) {
        return scope instanceof z_2 ? (z_2) scope : scope::getCoroutineContext;
    }
}
