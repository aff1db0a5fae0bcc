package util

import android.util.Log
import io.flutter.plugin.common.BasicMessageChannel
import plugin.camera.ChannelError

/** Pigeon reply helpers. */
object ReplyUtils {
    /** A successful reply is the one-element list holding the result. */
    @JvmStatic
    fun wrapResult(result: Any?): List<Any?> = listOf(result)

    /** An error reply: a ChannelError's code, message and details, else the class, text and cause. */
    @JvmStatic
    fun wrapError(error: Throwable): List<Any?> =
        if (error is ChannelError) listOf(error.code, error.message, error.details)
        else listOf(error.javaClass.simpleName, error.toString(), "Cause: ${error.cause}, Stacktrace: ${Log.getStackTraceString(error)}")

    /** Replies with what the call returns, or with the error it throws. */
    fun reply(reply: BasicMessageChannel.Reply<Any?>, call: () -> Any?) =
        reply.reply(try { wrapResult(call()) } catch (e: Throwable) { wrapError(e) })
}
