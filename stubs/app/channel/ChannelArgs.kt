// The name ContactsHandler gives the Flutter embedding's MethodCall.
package app.channel

typealias ChannelArgs = io.flutter.plugin.common.MethodCall
