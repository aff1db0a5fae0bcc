// Stand-in for Glide's ImageHeaderParser (Glide is AAR only), under the shrunk build's names: reads
// an image's type and EXIF orientation from its first bytes.
package imageheader;

import com.bumptech.glide.load.ImageHeaderParser$ImageType;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public interface HeaderParser {
    /** The orientation when the parser cannot tell. */
    int UNKNOWN_ORIENTATION = -1;

    ImageHeaderParser$ImageType getTypeFromStream(InputStream is) throws IOException;

    ImageHeaderParser$ImageType getTypeFromBuffer(ByteBuffer byteBuffer);

    int getOrientation(InputStream is, io.flutter.plugin.platform.c_2 byteArrayPool) throws IOException;
}
