@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_INTERFACE")

package sequence

import kotlin.sequences.DropTakeSequence

/**
 * A [Sequence] that skips the first [n] elements of [source].
 *
 * @property [n] The number of elements to drop.
 */
class DropSequence<T>(val source: Sequence<T>, val n: Int) : Sequence<T>, DropTakeSequence<T> {
    init {
        require(n >= 0) { "count must be non-negative, but was $n." }
    }

    /**
     * Returns a new sequence and leaves this one unchanged; dropping 3 then 5 gives n = 8 over the
     * same source.
     */
    override fun drop(n: Int): Sequence<T> {
        val newN = this.n + n
        // On overflow, wrap this sequence instead of adding the counts.
        return if (newN < 0) DropSequence(this, n) else DropSequence(source, newN)
    }

    // The same counts as drop: a take past Int.MAX_VALUE wraps this sequence instead.
    override fun take(n: Int): Sequence<T> {
        val end = this.n + n
        return if (end < 0) TakeSequence(this, n) else SubSequence(source, this.n, end)
    }

    // Skips the first n elements of source on the first call to hasNext or next.
    override fun iterator(): Iterator<T> = object : Iterator<T> {
        val iterator = source.iterator()
        var left = n

        private fun drop() {
            while (left > 0 && iterator.hasNext()) {
                iterator.next()
                left--
            }
        }

        override fun next(): T {
            drop()
            return iterator.next()
        }

        override fun hasNext(): Boolean {
            drop()
            return iterator.hasNext()
        }
    }
}
