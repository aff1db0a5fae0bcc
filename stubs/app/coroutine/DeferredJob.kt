// The job that completes a kotlinx.coroutines Deferred (l is invokeOnCompletion), handing on to
// kotlinx's CompletableDeferred.
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class, kotlinx.coroutines.InternalForInheritanceCoroutinesApi::class)

package app.coroutine

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.DisposableHandle

open class DeferredJob<T>(private val deferred: CompletableDeferred<T> = CompletableDeferred()) : CompletableDeferred<T> by deferred {
    fun l(handler: (Throwable?) -> Unit): DisposableHandle = deferred.invokeOnCompletion(handler)
}
