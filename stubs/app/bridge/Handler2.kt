// Stand-in for webview_flutter_android's SslCertificateDName host API handlers, over Android's
// SslCertificate.DName: 0 getCName, 1 getDName, 2 getOName, 3 getUName.
package app.bridge

import android.net.http.SslCertificate
import io.flutter.plugin.common.BasicMessageChannel
import util.ReplyUtils

/**
 * Reads the DName itself, ignoring api, which the plugin's handlers call instead.
 */
class Handler2(val api: ApiWrapper, val index: Int) : BasicMessageChannel.MessageHandler<Any?> {
    override fun onMessage(message: Any?, reply: BasicMessageChannel.Reply<Any?>) {
        ReplyUtils.reply(reply) {
            val name = (message as List<*>)[0] as SslCertificate.DName
            when (index) {
                0 -> name.cName
                1 -> name.dName
                2 -> name.oName
                else -> name.uName
            }
        }
    }
}
