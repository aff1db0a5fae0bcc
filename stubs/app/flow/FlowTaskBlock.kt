// Stand-in, under the code's name, for a merged suspend block (the third value picks it): kind 19
// is the data store actor's consumer (see app.datastore); otherwise the processing queue's job
// for one item.
package app.flow

import app.datastore.DataState
import app.datastore.DataStoreActor
import app.datastore.DataStoreUpdater
import app.pigeon.PruningProcessingQueue
import kotlinx.coroutines.CoroutineScope

class FlowTaskBlock(private val owner: Any?, private val item: Any?, private val kind: Any?) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        if (kind != 19) return (owner as PruningProcessingQueue).run(item)
        val actor = owner as DataStoreActor
        for (message in actor.third) {
            val update = message as DataStoreUpdater
            try {
                val current = actor.store.readStartState() as DataState
                val value = update.transform(current.value)
                actor.store.cache.flow.value = DataState(value, current.version + 1)
                update.ack.complete(value)
            } catch (e: Exception) {
                update.ack.completeExceptionally(e)
            }
        }
        return Unit
    }
}
