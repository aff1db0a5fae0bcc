/*
 * Asks a list of header parsers, in order, for an image's orientation or type, and returns the
 * first definite answer. The stream variants wrap a stream that lacks mark support in
 * PooledBufferedInputStream with the given pool. They then mark it and reset after every parser,
 * so each parser reads from the same start. The buffer variant moves the position back to 0
 * instead. A null input, or a list where no parser answers, yields -1 or UNKNOWN.
 */
package app.core;

import com.bumptech.glide.load.ImageHeaderParser$ImageType;

import imageheader.HeaderParser;
import streams.PooledBufferedInputStream;

import java.io.InputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.List;

public abstract class ImageHeaderUtils {
    public static int getOrientation(List list, InputStream inputStream, io.flutter.plugin.platform.c_2 pool) {
        try {
            // A null stream reports -1, the same value a parser gives when it finds no
            // orientation.
            if (inputStream == null) {
                return -1;
            }
            // The wrapper adds mark/reset support; from here on the parsers read through the
            // wrapper, not the caller's stream.
            if (!inputStream.markSupported()) {
                inputStream = new PooledBufferedInputStream(inputStream, pool);
            }
            // 5 MB mark limit
            inputStream.mark(5242880);
            int size = list.size();
            for (int i = 0; i < size; i++) {
                HeaderParser parser = (HeaderParser) list.get(i);
                int orientation;
                try {
                    // reset runs in finally, so the stream is rewound even when a parser throws.
                    orientation = parser.getOrientation(inputStream, pool);
                } finally {
                    inputStream.reset();
                }
                // -1 means this parser could not tell. With parsers [A, B], where A returns -1 and
                // B returns 6, the loop resets twice and returns 6.
                if (orientation != -1) {
                    return orientation;
                }
            }
            return -1;
        } catch (Throwable t) {
            // IOException from mark, reset or a parser is rethrown unchanged.
            throw sneakyThrow(t);
        }
    }

    public static ImageHeaderParser$ImageType getImageType(List list, InputStream inputStream, io.flutter.plugin.platform.c_2 pool) {
        try {
            if (inputStream == null) {
                return ImageHeaderParser$ImageType.UNKNOWN;
            }
            if (!inputStream.markSupported()) {
                inputStream = new PooledBufferedInputStream(inputStream, pool);
            }
            // 5 MB mark limit
            inputStream.mark(5242880);
            int size = list.size();
            for (int i = 0; i < size; i++) {
                HeaderParser parser = (HeaderParser) list.get(i);
                ImageHeaderParser$ImageType type;
                try {
                    // Each parser reads from the marked start because the previous iteration's
                    // finally reset the stream.
                    type = parser.getTypeFromStream(inputStream);
                } finally {
                    inputStream.reset();
                }
                // UNKNOWN moves on to the next parser. If every parser returns UNKNOWN, the loop
                // ends and UNKNOWN is returned.
                if (type != ImageHeaderParser$ImageType.UNKNOWN) {
                    return type;
                }
            }
            return ImageHeaderParser$ImageType.UNKNOWN;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Runs the same first-answer search over a ByteBuffer. After each parser, whether it returns
     * or throws, the position is set to 0, so every parser starts at index 0 rather than at the
     * buffer's original position.
     */
    public static ImageHeaderParser$ImageType getImageTypeFromBuffer(List list, ByteBuffer byteBuffer) {
        if (byteBuffer == null) {
            return ImageHeaderParser$ImageType.UNKNOWN;
        }
        int size = list.size();
        for (int i = 0; i < size; i++) {
            HeaderParser parser = (HeaderParser) list.get(i);
            try {
                ImageHeaderParser$ImageType type = parser.getTypeFromBuffer(byteBuffer);
                ((Buffer) byteBuffer).position(0);
                if (type != ImageHeaderParser$ImageType.UNKNOWN) {
                    return type;
                }
            } catch (Throwable th) {
                ((Buffer) byteBuffer).position(0);
                throw th;
            }
        }
        return ImageHeaderParser$ImageType.UNKNOWN;
    }

    // Rethrows checked exceptions such as IOException without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
