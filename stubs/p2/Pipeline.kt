// Stand-ins for androidx.datastore's DataStoreImpl and its pieces (build's names; datastore-core
// keeps them internal): a0_2 the data store over a served Storage, whose in-memory cache h holds
// the current state and whose e reads the data from storage into it (readDataAndUpdateCache);
// k0_2 the Final state. d_2, i_2 and l0_2 are the holders and messages that PushTaskCoroutine
// operations 16-18 hand on; this build lacks the actor that handles update messages (c).
package p2

import androidx.datastore.core.Storage
import app.store.StoreData
import app.store.StoreState

class d_2(@JvmField val b: Any?)

interface i_2

interface l0_2

class k0_2(@JvmField val a: Throwable) : StoreState(Int.MAX_VALUE) {
    override fun toString() = "Final($a)"
}

class DataStoreInMemoryCache {
    private var state: StoreState = StoreState(-1)

    fun o(): StoreState = state

    /** tryUpdate: takes the given state unless the cached one is Final, or data of the same or a newer version. */
    fun b(newState: StoreState): StoreState {
        val cached = state
        if (cached !is k0_2 && (cached !is StoreData || newState.version > cached.version)) state = newState
        return state
    }
}

open class a0_2(storage: Storage<Any?>) {
    private val connection = storage.createConnection()
    @JvmField val h = DataStoreInMemoryCache()

    open fun c(item: l0_2): Unit =
        throw UnsupportedOperationException("Update messages belong to DataStore's actor, which this build lacks")

    companion object {
        @JvmStatic fun c(worker: a0_2, item: l0_2) = worker.c(item)

        /** readDataAndUpdateCache: the stored data, at the storage's version, into the cache. */
        @JvmStatic suspend fun e(store: a0_2, requireLock: Boolean): StoreState {
            val connection = store.connection
            val read: suspend () -> StoreState = {
                val version = connection.coordinator.getVersion()
                store.h.b(StoreData(connection.readScope { readData() }, version))
            }
            return if (requireLock) connection.coordinator.lock { read() } else read()
        }
    }
}
