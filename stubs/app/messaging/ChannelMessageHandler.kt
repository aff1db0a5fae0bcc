// The Flutter embedding's BasicMessageChannel.MessageHandler under the name the build gives it.
package app.messaging

typealias ChannelMessageHandler = io.flutter.plugin.common.BasicMessageChannel.MessageHandler<Any?>
