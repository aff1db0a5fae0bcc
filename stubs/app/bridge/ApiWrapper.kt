// Stand-in for webview_flutter_android's PigeonApiSslCertificateDName (registrar: its pigeon registrar).
package app.bridge

class ApiWrapper(@JvmField val registrar: io.flutter.plugins.webviewflutter.AndroidWebkitLibraryPigeonProxyApiRegistrar)
