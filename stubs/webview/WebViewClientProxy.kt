package webview

import io.flutter.plugin.common.MessageCodec

/**
 * Stand-in for webview_flutter_android's WebViewClient proxy (the WebViewClientImpl of its pigeon
 * proxy API): the API it reports to, whose registrar holds the messenger, the instance manager and
 * the codec of the pigeon channels.
 */
open class WebViewClientProxy(val api: Api) {
    class Api(val registrar: Registrar)

    class Registrar(val messenger: Any?, val instanceManager: Any?, private val codec: MessageCodec<Any?>) {
        fun codec(): MessageCodec<Any?> = codec
    }
}
