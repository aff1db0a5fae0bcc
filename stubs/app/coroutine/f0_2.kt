// kotlinx.coroutines' Deferred and the job that completes it (o1_2; l is invokeOnCompletion) under the shrunk
// build's names, handing on to kotlinx's CompletableDeferred.
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class, kotlinx.coroutines.InternalForInheritanceCoroutinesApi::class)

package app.coroutine

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.DisposableHandle

interface f0_2<T> : kotlinx.coroutines.Deferred<T>

open class o1_2<T>(private val deferred: CompletableDeferred<T> = CompletableDeferred()) : f0_2<T>, CompletableDeferred<T> by deferred {
    fun l(handler: (Throwable?) -> Unit): DisposableHandle = deferred.invokeOnCompletion(handler)
}
