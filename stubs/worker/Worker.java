// Stand-in for the owner of the suspend functions that ResultContinuation and WrapperContinuation
// resume (library unknown): only the two members that those continuations call.
package worker;

import kotlin.coroutines.Continuation;

public abstract class Worker {
    /** Suspend function: returns its result or COROUTINE_SUSPENDED. */
    public abstract Object process(Object input, Continuation continuation);

    /** Suspend function: returns its result or COROUTINE_SUSPENDED. */
    public abstract Object processWithContext(Object input, Object context, Continuation continuation);
}
