// Stand-in, under the code's name, for a merged flow operator: kind 10 takes values while its
// predicate holds (takeWhile), kind 8 runs its block when the flow completes (onCompletion).
package app.pipeline

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.takeWhile

class PipelineStage(private val kind: Int, private val upstream: Flow<Any?>, private val block: Any?) : Flow<Any?> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun collect(collector: FlowCollector<Any?>) {
        val step = block as suspend (Any?) -> Any?
        if (kind == 10) upstream.takeWhile { step(it) as Boolean }.collect(collector) else upstream.onCompletion { step(it) }.collect(collector)
    }
}
