package util

/** Pigeon reply helpers. */
object ReplyUtils {
    /** A successful reply is the one-element list holding the result. */
    @JvmStatic
    fun wrapResult(result: Any?): List<Any?> = listOf(result)
}
