// Stand-in for the RuStore push SDK's notification click-action type: how a tap on the push's
// notification is handled (the app's default activity, or the click action as a deep link).
package app.notification

enum class ClickActionType { DEFAULT, DEEP_LINK }

/** The name that app.notification2.NotificationData gives it. */
typealias ErrorType = ClickActionType
