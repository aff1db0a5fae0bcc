// The name dispatch.ConfigModule gives the Flutter embedding's MethodChannel.Result.
package channel

typealias MethodResult = io.flutter.plugin.common.MethodChannel.Result
