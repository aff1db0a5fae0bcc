package app.api

/** Kotlin's Function0 under the name ComponentFactory implements. */
typealias Producer<T> = () -> T
