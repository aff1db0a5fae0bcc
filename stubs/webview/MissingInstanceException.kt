package webview

/** Stand-in for webview_flutter_android's pigeon FlutterError: an error with a code and details for Dart. */
class MissingInstanceException(val code: String, override val message: String?, val details: Any?) : Throwable(message)
