// Stand-in, under the code's name, for a merged consumer (the int picks the variant; 4 forwards each
// value it is given to the producer scope's channel).
package app.forward

import kotlinx.coroutines.channels.ProducerScope

class ChannelForwarder(private val kind: Int, private val scope: ProducerScope<Any?>) : i2.Consumer {
    override fun accept(value: Any?) {
        scope.trySend(value)
    }
}
