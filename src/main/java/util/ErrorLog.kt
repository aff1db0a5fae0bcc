package util

/** Outlined throw: an EGL setup step failed. */
object ErrorLog {
    @JvmStatic
    fun fail(message: String): Nothing = throw RuntimeException(message)
}
