package app.pigeon

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.intercepted

/** Kotlin's Continuation.intercepted(), as the renamed copies call it. */
object ContinuationInterception {
    fun <T> intercepted(continuation: Continuation<T>): Continuation<T> = continuation.intercepted()
}
