package sequence

import sequence.c_2
import sequence.g_2

/**
 * A [g_2] that skips the first [n] elements of [source].
 *
 * @property [n] The number of elements to drop.
 */
class DropSequence<T>(val source: g_2<T>, val n: Int) : g_2<T>, c_2<T> {
    init {
        require(n >= 0) { "count must be non-negative, but was $n." }
    }

    /**
     * Returns a new sequence and leaves this one unchanged; dropping 3 then 5 gives n = 8 over the
     * same source.
     */
    override fun a(n: Int): g_2<T> {
        val newN = this.n + n
        // On overflow, wrap this sequence instead of adding the counts.
        return if (newN < 0) DropSequence(this, n) else DropSequence(source, newN)
    }

    override fun iterator(): Iterator<T> = kotlin.jvm.internal.b_2(this)
}
