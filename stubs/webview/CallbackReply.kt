package webview

import io.flutter.plugin.common.BasicMessageChannel

/**
 * Stand-in for the reply handler of webview_flutter_android's pigeon callbacks to Dart: a reply
 * list of code, message and details is a failure, any other list is success, and no list means
 * the channel was not reached. [kind] is the callback's number; the outcome goes to [callback].
 */
class CallbackReply(private val kind: Int, private val callback: (Any?) -> Any?) : BasicMessageChannel.Reply<Any?> {
    override fun reply(reply: Any?) {
        callback(
            if (reply !is List<*>) {
                Result.failure<Unit>(MissingInstanceException("channel-error", "Unable to establish connection on channel $kind.", ""))
            } else if (reply.size > 1) {
                Result.failure<Unit>(MissingInstanceException(reply[0] as String, reply[1] as String?, reply[2]))
            } else {
                Result.success(Unit)
            }
        )
    }
}
