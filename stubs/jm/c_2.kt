// Stand-in for the VK push SDK's delivery acknowledgement of a received message (build's name).
package jm

import com.vk.push.common.messaging.RemoteMessage

class c_2(@JvmField val a: RemoteMessage)
