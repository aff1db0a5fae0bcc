// Stand-in for androidx.exifinterface's ExifInterface (AAR only): its byte-ordered streams, which
// the EXIF helpers copy between; each hands on to the stream it wraps.
package androidx.exifinterface.media;

import java.io.FilterInputStream;
import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteOrder;

public class ExifInterface {
    public static class ByteOrderedDataInputStream extends FilterInputStream {
        public final ByteOrder byteOrder;

        public ByteOrderedDataInputStream(InputStream in, ByteOrder byteOrder) {
            super(in);
            this.byteOrder = byteOrder;
        }
    }

    public static class ByteOrderedDataOutputStream extends FilterOutputStream {
        public final ByteOrder byteOrder;

        public ByteOrderedDataOutputStream(OutputStream out, ByteOrder byteOrder) {
            super(out);
            this.byteOrder = byteOrder;
        }

        @Override
        public void write(byte[] bytes, int offset, int length) throws IOException {
            out.write(bytes, offset, length);
        }
    }
}
