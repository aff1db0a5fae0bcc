// The name dispatch.ConfigModule gives webview_flutter_android's pigeon error.
package webview

typealias ApiError = MissingInstanceException
