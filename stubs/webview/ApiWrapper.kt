// Stand-in for webview_flutter_android's PigeonApiCookieManager (channel: its registrar).
package webview

class ApiWrapper(@JvmField val channel: io.flutter.plugins.webviewflutter.AndroidWebkitLibraryPigeonProxyApiRegistrar)
