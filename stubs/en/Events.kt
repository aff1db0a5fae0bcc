// Stand-ins for the VK push SDK's messaging-service events under the build's names: f_2 holds the
// channel (d) that the push host puts events into and the messaging service reads; r is a new
// token, q_2 a received message, s_2 deleted messages, t_2 errors.
package en

import com.vk.push.common.messaging.RemoteMessage
import kotlinx.coroutines.channels.Channel

class f_2 {
    companion object {
        @JvmField val d: Channel<Any> = Channel(Channel.UNLIMITED)

        /** The push host's side: puts an event into the channel. */
        @JvmStatic fun send(event: Any) {
            d.trySend(event)
        }
    }
}

class r(@JvmField val a: String)

class q_2(@JvmField val a: RemoteMessage)

class s_2

class t_2(@JvmField val a: List<Throwable>)
