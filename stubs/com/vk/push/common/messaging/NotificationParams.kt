// Stand-in for the VK push SDK's com.vk.push.common.messaging.NotificationParams, with the build's
// member names: title, body, image URL, icon, color, channel id and click action.
package com.vk.push.common.messaging

class NotificationParams(
    @JvmField val a: String?,
    @JvmField val b: String?,
    @JvmField val c: String?,
    @JvmField val d: String?,
    @JvmField val e: String?,
    @JvmField val f: String?,
    @JvmField val g: String?,
)
