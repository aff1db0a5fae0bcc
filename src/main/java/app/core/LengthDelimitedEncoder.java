/*
 * Builds a protobuf-style length-delimited field in a new buffer: one key byte with wire type 2,
 * the payload length as a base-128 varint, then the payload, flipped so it is ready to read. The
 * payload is read through a duplicate, so its own position is left unchanged.
 */
package app.core;

import app.media.LengthDelimitedField;
import androidx.media3.common.util.Assertions;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public abstract class LengthDelimitedEncoder {
    public static final ByteBuffer encodeLengthDelimited(LengthDelimitedField field) {
        ByteBuffer payload = field.payload;
        ByteBuffer encoded = ByteBuffer.allocate(payload.remaining() + 9);
        int fieldKey = field.fieldNumber << 3 | 2;
        encoded.put((byte) fieldKey);
        int len = payload.remaining();
        // An empty payload is rejected.
        Assertions.checkArgument(len > 0);

        // Number of 7-bit groups needed for the length.
        int rest = len;
        int size = 0;
        do {
            ++size;
            rest >>= 7;
        } while (rest != 0);

        ByteBuffer sizeBytes = ByteBuffer.allocate(size);
        Assertions.checkState(size < 8);

        for (int i = 0; i < size; i++) {
            // Writes the low 7 bits first and sets the high bit while more groups follow: 300
            // takes two groups and encodes as 0xAC then 0x02.
            byte lengthByte = (byte) (len & 127);
            len >>= 7;
            if (len != 0) {
                lengthByte = (byte) (lengthByte | 128);
            }

            sizeBytes.put(lengthByte);
        }

        ((Buffer) sizeBytes).flip();
        encoded.put(sizeBytes);
        encoded.put(payload.duplicate());
        ((Buffer) encoded).flip();
        return encoded;
    }
}
