// kotlinx.coroutines' CoroutineScope and its scope, job and await helpers under the build's names.
package wj

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.ensureActive

interface z_2 : CoroutineScope {
    fun h(): CoroutineContext = coroutineContext
}

object c0_2 {
    @JvmStatic fun k(context: CoroutineContext) = context.ensureActive()

    suspend fun i(block: suspend z_2.() -> Any?): Any? = coroutineScope {
        val scope = this
        block(object : z_2 { override val coroutineContext = scope.coroutineContext })
    }

    suspend fun s(deferreds: List<*>): List<Any?> = (deferreds as List<Deferred<Any?>>).awaitAll()
}
