// Stand-ins for the kotlinx.coroutines flow internals that PushTaskCoroutine operations 0 and 1 run
// (a channel flow that produces into a producer scope; a flow operator that forwards to a
// collector), under the build's names.
package app.velvivik.service

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.FlowCollector

interface ChannelProducer {
    suspend fun produceInto(scope: ProducerScope<Any?>)
}

interface FlowForwarder {
    suspend fun forwardTo(collector: FlowCollector<Any?>)
}
