@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.suspension

/** Kotlin's BaseContinuationImpl (the base of suspend lambdas), whose create() starts one. */
internal typealias SuspendLambdaBase = kotlin.coroutines.jvm.internal.BaseContinuationImpl
