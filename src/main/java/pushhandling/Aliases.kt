package pushhandling

import app.norderia.push.ActivityTracker

// The build's names for the push plugin's notification classes (PushTaskCoroutine's inlined
// onMessageReceived uses these).
typealias ChatNotificationRenderer = app.norderia.push.NotificationHelper
typealias ChatMessage = app.norderia.push.ChatLine
typealias AvatarLoadTask = app.norderia.push.ImageFetchTask
typealias PushApiCall = app.norderia.push.EventDeliveryTask

/** ActivityTracker's state under the names that PushTaskCoroutine reads. */
object ForegroundTracker {
    val isStarted: Boolean get() = ActivityTracker.engineAttached
    val trackedActivity: android.app.Activity? get() = ActivityTracker.bindingActivity
    val resumedActivity: android.app.Activity? get() = ActivityTracker.resumedActivity
}
