package lines;

import java.io.BufferedReader;
import java.io.Closeable;
import java.util.Iterator;

import kotlin.io.TextStreamsKt;
import kotlin.sequences.Sequence;

/** Merged class; kind 0 is Kotlin's LinesSequence: a BufferedReader's lines, read as they are iterated. */
public final class LineReaderIterator implements Sequence<String> {
    public final int kind;
    public final Closeable reader;

    public LineReaderIterator(int kind, Closeable reader) {
        this.kind = kind;
        this.reader = reader;
    }

    @Override
    public Iterator<String> iterator() {
        return TextStreamsKt.lineSequence((BufferedReader) reader).iterator();
    }
}
