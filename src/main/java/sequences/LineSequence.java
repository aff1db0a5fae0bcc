package sequences;

import java.util.Iterator;

import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

/** Kotlin's constrainOnce (a sequence that may be iterated once) under the shrunk build's name. */
public final class LineSequence implements Sequence {
    private final Sequence sequence;

    public LineSequence(Sequence sequence) {
        this.sequence = SequencesKt.constrainOnce(sequence);
    }

    @Override
    public Iterator iterator() {
        return sequence.iterator();
    }
}
