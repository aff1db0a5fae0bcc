/*
 * Holds the optional fields of a notification, each of which may be null; toString labels the
 * output "Notification" instead of using the class name.
 */
package app.notification2

import android.net.Uri
import app.notification.ErrorType

data class NotificationData(
    val title: String?,
    val body: String?,
    val channelId: String?,
    val imageUrl: Uri?,
    val color: String?,
    val icon: String?,
    val clickAction: String?,
    val clickActionType: ErrorType?
) {
    override fun toString(): String {
        return "Notification(title=$title, body=$body, channelId=$channelId, imageUrl=$imageUrl, color=$color" +
            ", icon=$icon, clickAction=$clickAction, clickActionType=$clickActionType)"
    }
}
