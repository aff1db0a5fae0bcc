/*
 * Provides small stream and array helpers: closing quietly, widening an int[] to a long[], copying
 * a whole stream or an exact byte count in 8192-byte chunks, and a byte-prefix test. The copy
 * helpers neither close nor flush their streams.
 */
package app.core;

import app.input.ByteSource;
import app.logging.Logger;
import app.output.ByteSink;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;

public abstract class IoUtils {
    /**
     * A null closeable is ignored. Checked exceptions from close are dropped, but
     * RuntimeExceptions still propagate.
     */
    public static final void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (RuntimeException e) {
                throw e;
            } catch (Exception e) {
            }
        }
    }

    /**
     * An int[] is widened into a new array and a long[] is returned as the same instance. Anything
     * else, including null, yields null.
     */
    public static final long[] toLongArray(Serializable serializable) {
        if (serializable instanceof int[]) {
            long[] longArr = new long[((int[]) serializable).length];
            long i = 0L;

            for (int length = ((int[]) serializable).length; (int) i < length; ++i) {
                longArr[(int) i] = (long) ((int[]) serializable)[(int) i];
            }

            return longArr;
        } else if (serializable instanceof long[]) {
            return (long[]) serializable;
        } else {
            return null;
        }
    }

    public static final void copyStream(InputStream input, OutputStream stream) throws IOException {
        byte[] buffer = new byte[8192];

        while (true) {
            int r = input.read(buffer);
            if (r == -1) {
                return;
            }

            stream.write(buffer, 0, r);
        }
    }

    public static final void copyBytes(ByteSource source, ByteSink out, int amount) throws IOException {
        byte[] buffer = new byte[8192];
        int remaining = amount;

        while (remaining > 0) {
            int count = Math.min(remaining, 8192);
            int read = source.read(buffer, 0, count);
            // Each read must return exactly count bytes. A short read is reported through
            // Logger.failIo and stops the copy, leaving earlier chunks already written. Copying
            // 20000 bytes reads 8192, 8192, then 3616; zero or a negative amount copies nothing.
            if (read != count) {
                Logger.failIo("Failed to copy the given amount of bytes from the inputstream to the output stream.");
                return;
            }

            remaining -= read;
            out.write(buffer, 0, read);
        }
    }

    /**
     * An empty marker matches any array. A null marker, or one longer than bytes, gives false.
     */
    public static final boolean startsWith(byte[] bytes, byte[] markerArray) {
        if (markerArray != null && bytes.length >= markerArray.length) {
            int i = 0;

            for (int length = markerArray.length; i < length; ++i) {
                if (bytes[i] != markerArray[i]) {
                    return false;
                }
            }

            return true;
        } else {
            return false;
        }
    }
}
