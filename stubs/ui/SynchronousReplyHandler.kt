// Stand-in for webview_flutter_android's WebChromeClient host API handlers: 0 pigeon_defaultConstructor
// (the identifier Dart gives the new client), 1-5 setSynchronousReturnValueFor OnShowFileChooser,
// OnConsoleMessage, OnJsAlert, OnJsConfirm and OnJsPrompt (client, value).
package ui

import io.flutter.plugin.common.BasicMessageChannel
import support.PromptRequest
import util.ReplyUtils

class SynchronousReplyHandler(val api: ApiWrapper, val index: Int) : BasicMessageChannel.MessageHandler<Any?> {
    override fun onMessage(message: Any?, reply: BasicMessageChannel.Reply<Any?>) {
        val args = message as List<*>
        ReplyUtils.reply(reply) {
            if (index == 0) {
                // Registers a PromptRequest built on the api under the identifier from Dart, where
                // the library registers its WebChromeClientImpl.
                api.registrar.instanceManager.addInstance(args[0] as Long, PromptRequest(api))
            } else {
                val client = args[0] as PromptRequest
                val value = args[1] as Boolean
                when (index) {
                    1 -> client.returnValueForOnShowFileChooser = value
                    2 -> client.returnValueForOnConsoleMessage = value
                    3 -> client.returnValueForOnJsAlert = value
                    4 -> client.returnValueForOnJsConfirm = value
                    else -> client.returnValueForOnJsPrompt = value
                }
            }
            null
        }
    }
}
