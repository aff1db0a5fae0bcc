// The name ContactsHandler gives the Flutter embedding's MethodChannel.Result.
package app.pigeon

typealias MessageReply = io.flutter.plugin.common.MethodChannel.Result
