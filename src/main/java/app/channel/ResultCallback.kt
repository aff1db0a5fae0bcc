package app.channel

/** Flutter's MethodChannel.Result under the name that the shrunk build gave it here. */
typealias ResultCallback = io.flutter.plugin.common.MethodChannel.Result
