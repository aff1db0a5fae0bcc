@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package sequence

// Kotlin's sequence types under the names that the shrunk build gave them.

typealias g_2<T> = kotlin.sequences.Sequence<T>

internal typealias c_2<T> = kotlin.sequences.DropTakeSequence<T>
