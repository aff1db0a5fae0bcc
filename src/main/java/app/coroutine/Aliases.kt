@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "DEPRECATION_ERROR")
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)

package app.coroutine

import kotlin.coroutines.CoroutineContext

// kotlinx.coroutines under the names that its renamed copy here (AbstractCoroutine) uses.

internal typealias Job = kotlinx.coroutines.JobSupport

typealias ParentJob = kotlinx.coroutines.Job

typealias CoroutineStartMode = kotlinx.coroutines.CoroutineStart

internal typealias CompletedExceptionally = kotlinx.coroutines.CompletedExceptionally

internal typealias WrappedException = kotlinx.coroutines.DispatchException

/** The exception that failed a dispatch, as the copy names DispatchException's cause. */
internal val WrappedException.original: Throwable
    get() = cause

object JobContextKey {
    @JvmField
    val key: CoroutineContext.Key<kotlinx.coroutines.Job> = kotlinx.coroutines.Job
}
