// Stand-ins for the VK push SDK's messaging-service events: EventChannel holds the
// channel (d) that the push host puts events into and the messaging service reads; NewToken is a new
// token, MessageReceived a received message, MessagesDeleted deleted messages, EventErrors errors.
package en

import com.vk.push.common.messaging.RemoteMessage
import kotlinx.coroutines.channels.Channel

class EventChannel {
    companion object {
        @JvmField val d: Channel<Any> = Channel(Channel.UNLIMITED)

        /** The push host's side: puts an event into the channel. */
        @JvmStatic fun send(event: Any) {
            d.trySend(event)
        }
    }
}

class NewToken(@JvmField val a: String)

class MessageReceived(@JvmField val a: RemoteMessage)

class MessagesDeleted

class EventErrors(@JvmField val a: List<Throwable>)
