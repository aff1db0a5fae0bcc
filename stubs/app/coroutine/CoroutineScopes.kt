// kotlinx.coroutines' CoroutineScopeKt.cancel and BuildersKt.runBlocking.
package app.coroutine

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking

object CoroutineScopes {
    @JvmStatic fun g(scope: CoroutineScope) = scope.cancel(null)

    @JvmStatic fun x(block: suspend CoroutineScope.() -> Any?): Any? = runBlocking(block = block)
}
