// Stand-in, under the code's name, for a merged holder class (the int picks the variant): it holds
// a value (the data store actor's message count); kind 25 is also the flow of the data of the
// states that the held flow gives (map to Data's value).
package app.support

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class Holder(private val kind: Int, @JvmField val value: Any?) : Flow<Any?> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun collect(collector: FlowCollector<Any?>) =
        (value as Flow<Any?>).collect { collector.emit((it as app.store.StoreData).value) }
}
