@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.base

/** kotlin.Result's members for a result as compiled code holds it: the value, or a Result.Failure. */
object ResultWrapper {
    fun exceptionOrNull(result: Any?): Throwable? = (result as? Result.Failure)?.exception
}
