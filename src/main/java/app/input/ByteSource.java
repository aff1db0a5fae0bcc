package app.input;

import androidx.exifinterface.media.ExifInterface;

import java.io.InputStream;
import java.nio.ByteOrder;

/** ExifInterface's ByteOrderedDataInputStream under the name that the shrunk build gave it. */
public class ByteSource extends ExifInterface.ByteOrderedDataInputStream {
    public ByteSource(InputStream in, ByteOrder byteOrder) {
        super(in, byteOrder);
    }
}
