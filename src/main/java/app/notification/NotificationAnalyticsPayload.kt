/*
 * Holds part of a push token and a message id for notification analytics.
 */
package app.notification

data class NotificationAnalyticsPayload(
    val pushTokenPart: String,
    val messageId: String,
)
