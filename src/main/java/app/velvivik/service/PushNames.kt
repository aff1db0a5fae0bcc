/*
 * Gives members of the push message, its notification, the notification helper and the client
 * config further names, each forwarding directly to the member it wraps. A getter returns the
 * wrapped property unchanged; a function passes its arguments through in the same order.
 */
package app.velvivik.service

import app.norderia.push.ChatLine
import app.norderia.push.NotificationHelper
import app.notification2.NotificationData
import ru.rustore.sdk.pushclient.messaging.model.RemoteMessage

// The members that PushTaskCoroutine reads under the build's names, joined to the classes that
// hold them: the RuStore RemoteMessage and Notification, and NotificationHelper.
val RemoteMessage.a: String? get() = messageId
/**
 * `b`, `c` and `d` return the message's priority, ttl and collapseKey; `e` returns its data map as
 * it is.
 */
val RemoteMessage.b: Int get() = priority
val RemoteMessage.c: Int get() = ttl
val RemoteMessage.d: String? get() = collapseKey
val RemoteMessage.e: Map<String, String> get() = data
val RemoteMessage.f: NotificationData? get() = notification

/**
 * In order, `a` to `g` read the notification's title, body, channelId, imageUrl, color, icon and
 * clickAction, all of which may be null.
 */
val NotificationData.a: String? get() = title
val NotificationData.b: String? get() = body
val NotificationData.c: String? get() = channelId
val NotificationData.d: android.net.Uri? get() = imageUrl
val NotificationData.e: String? get() = color
val NotificationData.f: String? get() = icon
val NotificationData.g: String? get() = clickAction

/**
 * Despite the name, this returns the helper's lastShownTime value.
 */
val NotificationHelper.renderGeneration: Long get() = lastShownTime
val NotificationHelper.avatarCache get() = imageCache
val NotificationHelper.avatarExecutor get() = executor
fun NotificationHelper.sanitizeId(raw: String?) = validateId(raw)
fun NotificationHelper.deepLinkMatches(url: String?, chatId: String?) = isChatUri(url, chatId)
fun NotificationHelper.clip(maxLength: Int, raw: String?) = sanitizeText(maxLength, raw)
fun NotificationHelper.appendMessage(chatId: String, message: ChatLine) = addMessage(chatId, message)
fun NotificationHelper.sanitizeAvatarUrl(raw: String?) = validateStorageUrl(raw)
fun NotificationHelper.resolveDeepLink(link: String?, chatId: String) = buildChatLink(link, chatId)
/**
 * The arguments reach showChatNotification in this same order. Because chatId and title are both
 * String, swapping them at a call site still compiles.
 */
fun NotificationHelper.showNotification(
    alert: Boolean, context: android.content.Context, avatar: android.graphics.Bitmap?, chatId: String,
    title: String, deepLink: String?, isGroup: Boolean, avatarOwner: String?, messages: List<ChatLine>,
    messageId: String?,
) = showChatNotification(alert, context, avatar, chatId, title, deepLink, isGroup, avatarOwner, messages, messageId)

/**
 * Returns the application that the config holds.
 */
val app.client.VkpnsConfig.a: android.app.Application get() = application
