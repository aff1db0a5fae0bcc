// kotlinx.coroutines under the names the build gives it: CoroutineScope, Job, the scope and launch
// builders (launch's trailing int is Kotlin's default-argument mask) and the default dispatcher;
// the exception report and completion marker that AbstractCoroutine, the renamed copy, uses.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)

package app.coroutine

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

typealias CoroutineScope = kotlinx.coroutines.CoroutineScope

typealias LaunchedJob = kotlinx.coroutines.Job

object CoroutineBuilders {
    @JvmField
    val COMPLETION_PENDING: Any = kotlinx.coroutines.COMPLETING_WAITING_CHILDREN

    @JvmStatic
    fun reportException(context: CoroutineContext, exception: Throwable) =
        kotlinx.coroutines.handleCoroutineException(context, exception)

    @JvmStatic
    fun createScope(context: CoroutineContext): CoroutineScope = kotlinx.coroutines.CoroutineScope(context)

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun launch(scope: CoroutineScope, context: CoroutineContext?, start: CoroutineStart?, block: Any, mask: Int): LaunchedJob =
        scope.launch(context ?: EmptyCoroutineContext, start ?: CoroutineStart.DEFAULT, block as suspend CoroutineScope.() -> Unit)
}

class DispatcherProvider(private val dispatcher: CoroutineDispatcher) {
    fun withParallelism(parallelism: Int): CoroutineDispatcher = dispatcher.limitedParallelism(parallelism)

    companion object {
        @JvmField
        val shared = DispatcherProvider(Dispatchers.Default)
    }
}
