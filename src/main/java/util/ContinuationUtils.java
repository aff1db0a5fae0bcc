/*
 * Forwards to the coroutine intrinsic that wraps a continuation with its context's interceptor, or
 * returns it unchanged without one.
 */
package util;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

/** Kotlin's Continuation.intercepted() under the shrunk build's name. */
public final class ContinuationUtils {
    private ContinuationUtils() {
    }

    public static Continuation intercepted(Continuation continuation) {
        return IntrinsicsKt.intercepted(continuation);
    }
}
