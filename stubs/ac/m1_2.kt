// Kotlin's coroutine intrinsics under the build's name: start a suspend function uninterceptedly,
// and a continuation's intercepted form.
package ac

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

object m1_2 {
    @JvmStatic fun <R, T> b(block: suspend (R) -> T, receiver: R, completion: Continuation<T>): Any? =
        block.startCoroutineUninterceptedOrReturn(receiver, completion)

    @JvmStatic fun <T> a(continuation: Continuation<T>): Continuation<T> = continuation.intercepted()
}
