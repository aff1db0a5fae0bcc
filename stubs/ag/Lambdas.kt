// Stand-ins for merged lambdas of the push client SDK and the camera pipeline (build's names) whose
// bodies this build lacks: a_2 a flow collector, f_2 a suspend block.
package ag

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

class a_2(private val kind: Int, private val owner: Any?) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) =
        throw UnsupportedOperationException("Collector $kind belongs to a library part this build lacks")
}

class f_2(private val owner: Any?, completion: Continuation<*>?, private val kind: Int) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? =
        throw UnsupportedOperationException("Block $kind belongs to a library part this build lacks")
}
