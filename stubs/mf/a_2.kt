// Stand-in for the VK push SDK's delivery reporter (build's name): a(ack) tells the push host that
// the message reached the app. The host here is RuStorePushClient's stand-in.
package mf

import jm.c_2
import ru.rustore.sdk.pushclient.RuStorePushClient

class a_2 {
    fun a(ack: c_2) {
        RuStorePushClient.acknowledge(ack.a.b())
    }
}
