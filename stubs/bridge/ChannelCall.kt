// The name dispatch.ConfigModule gives the Flutter embedding's MethodCall.
package bridge

typealias ChannelCall = io.flutter.plugin.common.MethodCall
