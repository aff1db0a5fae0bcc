// Stand-in for camera-pipe's PruningProcessingQueue (AAR only): items come in on a channel, wait in
// pending and are processed one at a time; finish closes the channel and keeps the failure.
package app.pigeon

import kotlinx.coroutines.channels.Channel

class PruningProcessingQueue(private val process: suspend (Any?) -> Unit) {
    @JvmField val pending = ArrayDeque<Any?>()
    @JvmField val incoming = Channel<Any?>(Channel.UNLIMITED)
    @JvmField val processed = mutableListOf<Any?>()
    @JvmField var failure: Throwable? = null

    suspend fun run(item: Any?) {
        process(item)
        processed += item
    }

    companion object {
        @JvmStatic fun finish(queue: PruningProcessingQueue, failure: Throwable?) {
            queue.incoming.close()
            queue.failure = failure
        }
    }
}
