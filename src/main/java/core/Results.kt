@file:JvmName("Results")

package core

/**
 * Boxes [value] as a kotlin.Result, the object compiled Kotlin makes with `new Result(value)`;
 * Java cannot name that constructor.
 */
fun box(value: Any?): Any = Result.success(value)
