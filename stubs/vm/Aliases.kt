// The RuStore push SDK's message model under the build's names: vm.b_2 is RemoteMessage and
// vm.a_2 its Notification (app.notification2.NotificationData).
package vm

typealias a_2 = app.notification2.NotificationData
typealias b_2 = ru.rustore.sdk.pushclient.messaging.model.RemoteMessage
