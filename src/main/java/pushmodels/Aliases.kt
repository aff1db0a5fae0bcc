package pushmodels

// The build's names for the push plugin's Dart-side message classes.
typealias PushMessagePayload = plugin.rustore.PushMessage
typealias NotificationPayload = plugin.rustore.PushNotification
