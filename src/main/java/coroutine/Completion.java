package coroutine;

import kotlin.coroutines.Continuation;

/** The completion that a coroutine hands its result to: a Kotlin Continuation. */
public interface Completion extends Continuation<Object> {
}
