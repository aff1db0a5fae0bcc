// Stand-in for Glide's DefaultImageHeaderParser (Glide is AAR only): tells JPEG, PNG (with or
// without alpha), GIF and WebP apart by their signatures, and hands a JPEG's EXIF orientation on to
// android.media.ExifInterface.
package com.bumptech.glide.load.resource.bitmap;

import android.media.ExifInterface;

import com.bumptech.glide.load.ImageHeaderParser$ImageType;

import imageheader.HeaderParser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class DefaultImageHeaderParser implements HeaderParser {
    private static final int HEADER_BYTES = 30;

    @Override
    public ImageHeaderParser$ImageType getTypeFromStream(InputStream is) throws IOException {
        byte[] header = new byte[HEADER_BYTES];
        return typeOf(header, is.readNBytes(header, 0, HEADER_BYTES));
    }

    @Override
    public ImageHeaderParser$ImageType getTypeFromBuffer(ByteBuffer byteBuffer) {
        byte[] header = new byte[Math.min(HEADER_BYTES, byteBuffer.remaining())];
        byteBuffer.get(header);
        return typeOf(header, header.length);
    }

    @Override
    public int getOrientation(InputStream is, io.flutter.plugin.platform.c_2 byteArrayPool) throws IOException {
        is.mark(HEADER_BYTES);
        ImageHeaderParser$ImageType type = getTypeFromStream(is);
        is.reset();
        if (type != ImageHeaderParser$ImageType.JPEG) {
            return UNKNOWN_ORIENTATION;
        }
        int orientation = new ExifInterface(is).getAttributeInt(
                ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
        return orientation == ExifInterface.ORIENTATION_UNDEFINED ? UNKNOWN_ORIENTATION : orientation;
    }

    private static ImageHeaderParser$ImageType typeOf(byte[] h, int length) {
        if (length >= 3 && (h[0] & 0xFF) == 0xFF && (h[1] & 0xFF) == 0xD8 && (h[2] & 0xFF) == 0xFF) {
            return ImageHeaderParser$ImageType.JPEG;
        }
        if (length >= 26 && (h[0] & 0xFF) == 0x89 && h[1] == 'P' && h[2] == 'N' && h[3] == 'G') {
            // Colour type 4 (grey + alpha) and 6 (RGBA) carry alpha, and so may a palette (3).
            int colourType = h[25];
            return colourType >= 3 ? ImageHeaderParser$ImageType.PNG_A : ImageHeaderParser$ImageType.PNG;
        }
        if (length >= 3 && h[0] == 'G' && h[1] == 'I' && h[2] == 'F') {
            return ImageHeaderParser$ImageType.GIF;
        }
        if (length >= 16 && h[0] == 'R' && h[1] == 'I' && h[2] == 'F' && h[3] == 'F'
                && h[8] == 'W' && h[9] == 'E' && h[10] == 'B' && h[11] == 'P') {
            // VP8L and VP8X may carry alpha; lossy VP8 does not.
            return h[15] == ' ' ? ImageHeaderParser$ImageType.WEBP : ImageHeaderParser$ImageType.WEBP_A;
        }
        return ImageHeaderParser$ImageType.UNKNOWN;
    }
}
