/*
 * Reads character streams fully. readLines wraps the reader in a buffer, collects every line into
 * a list and closes it. readText copies a reader into a string in fixed chunks and leaves closing
 * to the caller.
 */
package app.pigeon;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Iterator;

import lines.LineReaderIterator;
import sequences.LineSequence;

public abstract class TextIo {
    public static final ArrayList readLines(InputStreamReader r) throws IOException {
        ArrayList result = new ArrayList();
        Closeable reader = new BufferedReader(r, 8192);
        try {
            // Lines are added to result in the order the iterator yields them.
            Iterator iterator = (new LineSequence(new LineReaderIterator(0, reader))).iterator();
            while (iterator.hasNext()) {
                String line = (String) iterator.next();
                result.add(line);
            }
        } catch (Throwable e) {
            // Close the reader, keeping the original failure.
            try {
                throw e;
            } finally {
                CloseHelper.closeFinally(reader, e);
            }
        }
        // Reached only when reading succeeded, so the reader is closed once on either path;
        // closing the BufferedReader also closes r.
        reader.close();

        return result;
    }

    public static final String readText(Reader reader) throws IOException {
        StringWriter writer = new StringWriter();
        char[] buffer = new char[8192];
        // read returns -1 at end of stream, which ends the loop, so an empty reader yields an
        // empty string. Each pass writes only the characters just read, not the whole buffer.
        for (int read = reader.read(buffer); read >= 0; read = reader.read(buffer)) {
            writer.write(buffer, 0, read);
        }
        String text = writer.toString();
        return text;
    }
}
