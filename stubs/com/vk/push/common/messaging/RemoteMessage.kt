// Stand-in for the VK push SDK's com.vk.push.common.messaging.RemoteMessage (inside the RuStore
// push SDK), with the build's member names: a is the message's Bundle ("vk.priority", "vk.ttl",
// "vk.from", "vk.collapse_key", "vk.data_raw"), b its data map, b() its id, c() its notification
// and a() the notification's click-action type.
package com.vk.push.common.messaging

import android.os.Bundle
import app.notification.ClickActionType

class RemoteMessage(
    @JvmField val a: Bundle,
    @JvmField val b: Lazy<Map<String, String>>,
    private val id: String?,
    private val notification: Notification?,
    private val clickActionType: ClickActionType?,
) {
    fun b(): String? = id

    fun c(): Notification? = notification

    fun a(): ClickActionType? = clickActionType

    /** The notification part of a push: a holds its parameters. */
    class Notification(@JvmField val a: NotificationParams)
}
