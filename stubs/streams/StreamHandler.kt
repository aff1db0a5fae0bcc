// Stand-ins for a plugin's event stream handler (the sink Dart listens with) and its event encoder.
package streams

import channels.ChannelEvent

class StreamHandler { @JvmField var eventSink: Any? = null }

object EventMapper {
    @JvmStatic fun encode(event: ChannelEvent?): Map<String, Any?>? =
        event?.let { mapOf("name" to it.name, "data" to it.data) }
}
