// Stand-in for the VK push SDK's delivery reporter: a(ack) tells the push host that
// the message reached the app. The host here is RuStorePushClient's stand-in.
package mf

import jm.DeliveryAck
import ru.rustore.sdk.pushclient.RuStorePushClient

class DeliveryReporter {
    fun a(ack: DeliveryAck) {
        RuStorePushClient.acknowledge(ack.a.b())
    }
}
