// Stand-ins, under the code's names, for androidx.datastore's DataStoreImpl pieces that
// CoroutineBlock kinds 10 and 11 use (datastore-core keeps them internal): the states (joined to
// app.store's State and Data and p2's Final), the in-memory cache and its flow, the store's scope
// and actor, the merged blocks (DataStoreBlock kind 2 reads the start state, loading the data
// from storage into an uninitialized cache; kind 0 and CompletionBlock count the collectors in and
// out), the update message, and FlowTaskBlock kind 19, the actor's consumer: it applies each
// update's transform to the current data and completes its ack.
package app.datastore

import app.support.Holder
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow

typealias DataStoreState = app.store.StoreState
typealias DataState = app.store.StoreData
typealias FinalState = p2.k0_2

object UninitializedState : DataStoreState(-1)

class ReadErrorState(@JvmField val error: Throwable) : DataStoreState(-1)

class StoreScope(private val context: CoroutineContext) {
    fun context() = context
}

class DataStoreCache {
    @JvmField val flow = MutableStateFlow<DataStoreState>(UninitializedState)

    fun currentState(): DataStoreState = flow.value
}

class DataStoreActor(@JvmField val first: CoroutineScope, @JvmField val third: Channel<Any?>, @JvmField val fourth: Holder, @JvmField val store: DataStoreScope)

class DataStoreScope(scope: CoroutineScope, private val storage: suspend () -> Any?) {
    @JvmField val scope = StoreScope(scope.coroutineContext)
    @JvmField val cache = DataStoreCache()
    @JvmField val actor = DataStoreActor(scope, Channel(Channel.UNLIMITED), Holder(0, AtomicInteger()), this)
    @JvmField var collectors = 0

    suspend fun readStartState(): DataStoreState {
        if (cache.currentState() === UninitializedState) {
            cache.flow.value = try { DataState(storage(), 0) } catch (e: Exception) { ReadErrorState(e) }
        }
        return cache.currentState()
    }
}

class DataStoreBlock(private val store: DataStoreScope, completion: Any?, private val kind: Int) : suspend (Any?) -> Any? {
    override suspend fun invoke(receiver: Any?): Any? = when (kind) {
        2 -> store.readStartState()
        else -> store.collectors++
    }
}

class CompletionBlock(private val store: DataStoreScope, completion: Any?) : suspend (Any?) -> Any? {
    override suspend fun invoke(receiver: Any?): Any? = store.collectors--
}

class DataStoreUpdater(
    @JvmField val transform: suspend (Any?) -> Any?,
    @JvmField val ack: CompletableDeferred<Any?>,
    @JvmField val state: DataStoreState,
    @JvmField val context: CoroutineContext,
)
