// The names dispatch.ConfigModule gives the Flutter embedding's BinaryMessenger and MethodChannel.Result.
package messaging

typealias Messenger = io.flutter.plugin.common.BinaryMessenger
typealias ReplyResult = io.flutter.plugin.common.MethodChannel.Result
