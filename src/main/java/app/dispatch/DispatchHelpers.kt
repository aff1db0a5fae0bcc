/*
 * Exposes kotlinx.coroutines internals as plain functions: cancellable resume, and updating and
 * restoring a thread context. The file-level suppressions let it reach those internal members.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)

package app.dispatch

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.internal.resumeCancellableWith

typealias CompletionHandlerError = kotlinx.coroutines.CompletionHandlerException

/** kotlinx.coroutines' dispatch and thread-context functions, as the renamed copies call them. */
object DispatchHelpers {
    fun <T> resumeCancellable(continuation: Continuation<T>, value: T) =
        continuation.resumeCancellableWith(Result.success(value))

    /**
     * The returned old state must be passed back to restoreThreadContext, so the two calls are
     * made as a pair around the code that runs in the context.
     */
    fun updateThreadContext(context: CoroutineContext, countOrElement: Any?): Any? =
        kotlinx.coroutines.internal.updateThreadContext(context, countOrElement)

    fun restoreThreadContext(context: CoroutineContext, oldState: Any?) =
        kotlinx.coroutines.internal.restoreThreadContext(context, oldState)
}
