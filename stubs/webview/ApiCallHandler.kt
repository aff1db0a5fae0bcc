// Stand-in for webview_flutter_android's CookieManager host API handlers, over Android's
// CookieManager: 0 instance (the identifier Dart gives the cookie manager), 1 setCookie (url,
// value), 2 removeAllCookies (answers whether any were removed), 3 setAcceptThirdPartyCookies (web
// view, accept), 4 getCookies (url).
package webview

import android.webkit.CookieManager
import android.webkit.WebView
import io.flutter.plugin.common.BasicMessageChannel
import util.ReplyUtils

class ApiCallHandler(val api: ApiWrapper, val index: Int) : BasicMessageChannel.MessageHandler<Any?> {
    override fun onMessage(message: Any?, reply: BasicMessageChannel.Reply<Any?>) {
        val args = message as List<*>
        if (index == 2) {
            try {
                (args[0] as CookieManager).removeAllCookies { reply.reply(ReplyUtils.wrapResult(it)) }
            } catch (e: Throwable) {
                reply.reply(ReplyUtils.wrapError(e))
            }
            return
        }
        ReplyUtils.reply(reply) {
            when (index) {
                0 -> api.channel.instanceManager.addInstance(args[0] as Long, CookieManager.getInstance()).let { null }
                1 -> (args[0] as CookieManager).setCookie(args[1] as String, args[2] as String).let { null }
                3 -> (args[0] as CookieManager).setAcceptThirdPartyCookies(args[1] as WebView, args[2] as Boolean).let { null }
                else -> (args[0] as CookieManager).getCookie(args[1] as String)
            }
        }
    }
}
