// Stand-in for Glide's com.bumptech.glide.load.ImageHeaderParser (Glide is AAR only): reads an
// image's type and EXIF orientation from its first bytes.
package com.bumptech.glide.load;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public interface ImageHeaderParser {
    /** The orientation when the parser cannot tell. */
    int UNKNOWN_ORIENTATION = -1;

    ImageHeaderParser$ImageType getType(InputStream is) throws IOException;

    ImageHeaderParser$ImageType getType(ByteBuffer byteBuffer);

    int getOrientation(InputStream is, ArrayPool byteArrayPool) throws IOException;
}
