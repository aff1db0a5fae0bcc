package plugin.camera

class Result(result: kotlin.Result<Any?>) {
    /** The raw result of the call, holding either a value or a failure. */
    val result: kotlin.Result<Any?> = result

    /**
     * Null both for a failure and for a success holding null; use failed to tell them apart.
     */
    val value: Any? = result.getOrNull()

    /** The contained [Throwable] if this result is a failure, or null otherwise. */
    val exception: Throwable? = result.exceptionOrNull()

    /** `true` if this result represents a failure. */
    val failed: Boolean = result.isFailure

    companion object {
        @JvmStatic
        fun resumeWithException(e: Throwable, callback: Any) {
            // The callback must be a function taking kotlin.Result, or the cast throws.
            @Suppress("UNCHECKED_CAST")
            (callback as (kotlin.Result<Any?>) -> Unit).invoke(kotlin.Result.failure(e))
        }

        @JvmStatic
        fun resumeWith(value: Any?, callback: Any) {
            @Suppress("UNCHECKED_CAST")
            (callback as (kotlin.Result<Any?>) -> Unit).invoke(kotlin.Result.success(value))
        }
    }
}
