package app.plugin

/** Flutter's MethodChannel.Result under the name that the shrunk build gave it here. */
typealias ReplyHandler = io.flutter.plugin.common.MethodChannel.Result
