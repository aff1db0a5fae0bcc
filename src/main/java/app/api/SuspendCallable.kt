package app.api

/** A suspend function with a receiver, as compiled: (receiver, continuation) -> result or COROUTINE_SUSPENDED. */
typealias SuspendCallable = Function2<Any?, Any?, Any?>
