// Stand-in for webview_flutter_android's plugin class: sets up the host APIs' channels through the
// registrar while attached to the engine.
package io.flutter.plugins.webviewflutter

import io.flutter.embedding.engine.plugins.FlutterPlugin

class WebViewFlutterPlugin : FlutterPlugin {
    var registrar: bc.ProxyApiRegistrar? = null

    override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        registrar = bc.ProxyApiRegistrar(binding.binaryMessenger, binding.applicationContext).also { it.setUp(true) }
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        registrar?.setUp(false)
        registrar = null
    }
}
