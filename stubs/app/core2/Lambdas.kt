package app.core2

/** Kotlin's lambda base (kotlin.jvm.internal.Lambda under R8's name) as the merged class stores a function: any object. */
typealias m_2 = Any
