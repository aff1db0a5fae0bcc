// kotlinx.coroutines' CompletableDeferred under the name the build gives it.
package app.coroutine

interface DeferredImpl<T> : kotlinx.coroutines.CompletableDeferred<T>
