// The name dispatch.ConfigModule gives webview_flutter_android's no-op reply callback.
package lambdas

typealias NoOpCallback = s7.ReplyCallback
