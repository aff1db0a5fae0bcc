package app.continuation

// Kotlin's coroutine types under the names that the shrunk build gave them.

typealias Resumable<T> = kotlin.coroutines.Continuation<T>

typealias TaskContext = kotlin.coroutines.CoroutineContext
