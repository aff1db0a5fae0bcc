package app.output;

import androidx.exifinterface.media.ExifInterface;

import java.io.OutputStream;
import java.nio.ByteOrder;

/** ExifInterface's ByteOrderedDataOutputStream under the name that the shrunk build gave it. */
public class ByteSink extends ExifInterface.ByteOrderedDataOutputStream {
    public ByteSink(OutputStream out, ByteOrder byteOrder) {
        super(out, byteOrder);
    }
}
