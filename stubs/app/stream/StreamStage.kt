// Stand-in, under the code's name, for a merged flow operator (kotlinx's, AAR-free but internal):
// kind 18 runs its block as the flow starts (onStart); the two-value form drops values while its
// block says so (dropWhile).
package app.stream

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.dropWhile
import kotlinx.coroutines.flow.onStart

class StreamStage(private val kind: Int, private val block: Any?, private val upstream: Flow<Any?>) : Flow<Any?> {
    constructor(upstream: Flow<Any?>, block: Any?) : this(0, block, upstream)

    @Suppress("UNCHECKED_CAST")
    override suspend fun collect(collector: FlowCollector<Any?>) {
        val step = block as suspend (Any?) -> Any?
        if (kind == 18) upstream.onStart { step(this) }.collect(collector) else upstream.dropWhile { step(it) as Boolean }.collect(collector)
    }
}
