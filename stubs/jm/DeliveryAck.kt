// Stand-in for the VK push SDK's delivery acknowledgement of a received message.
package jm

import com.vk.push.common.messaging.RemoteMessage

class DeliveryAck(@JvmField val a: RemoteMessage)
