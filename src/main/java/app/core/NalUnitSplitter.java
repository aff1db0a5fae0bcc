/*
 * Splits a byte stream into NAL units, returning slices of a read-only view with the start codes
 * removed and no bytes copied. findStartCode locates the next 00 00 01, allowing only zero bytes
 * before it. splitNalUnits alternates between finding a start code and scanning forward for the 00
 * 00 00 or 00 00 01 that ends the unit.
 */
package app.core;

import app.collect.ArrayCapacity;
import app.collect.Checks;
import app.collect.EmptyHolder;
import com.google.common.collect.ImmutableList;
import app.collect.ObjectListFactory;
import androidx.media3.common.util.Assertions;

import java.nio.ByteBuffer;
import java.util.Arrays;

public abstract class NalUnitSplitter {
    public static ImmutableList<ByteBuffer> splitNalUnits(ByteBuffer byteBuffer) {
        if (byteBuffer.remaining() == 0) {
            EmptyHolder emptyHolder = ObjectListFactory.emptyHolder;
            return ImmutableList.of();
        }

        // The read-only view leaves the caller's position untouched, and every slice taken from it
        // is read-only as well.
        byteBuffer = byteBuffer.asReadOnlyBuffer();
        // This is the start of the first unit, just past its start code. If there is no start
        // code, findStartCode returns limit, so this lands past limit and the list is empty.
        int nalUnitEnd = findStartCode(byteBuffer.position(), byteBuffer) + 3;
        Checks.checkNonnegative(4, "initialCapacity");
        Object[] units = new Object[4];
        int count = 0;
        boolean lookingForStartCode = true;
        int nalUnitStart = nalUnitEnd;

        // Example: 00 00 00 01 65 AA 00 00 01 41 BB yields two units, 65 AA and 41 BB.
        while (nalUnitEnd < byteBuffer.limit()) {
            if (lookingForStartCode) {
                // Advance until the next 00 00 00 or 00 00 01 sequence, which ends the current unit.
                while (true) {
                    // With fewer than four bytes left, the unit ends at a final three-byte 00 00
                    // 00 or 00 00 01; otherwise it ends at limit.
                    if (nalUnitEnd > byteBuffer.limit() - 4) {
                        if (nalUnitEnd == byteBuffer.limit() - 3) {
                            short shortValue = byteBuffer.getShort(nalUnitEnd);
                            byte byteValue = byteBuffer.get(nalUnitEnd + 2);
                            if (shortValue == 0 && (byteValue == 0 || byteValue == 1)) {
                                break;
                            }
                        }

                        nalUnitEnd = byteBuffer.limit();
                        break;
                    }

                    int nuintValue = byteBuffer.getInt(nalUnitEnd);
                    // Mask -256 keeps the first three bytes of the big-endian word: 0 means 00 00
                    // 00 and 256 means 00 00 01 starts right here.
                    int upperBytes = nuintValue & -256;
                    if (upperBytes == 0 || upperBytes == 256) {
                        break;
                    }

                    // Mask 16777215 keeps the last three bytes, which catches a terminator that
                    // starts one byte later.
                    int lowerBytes = nuintValue & 16777215;
                    if (lowerBytes == 0 || lowerBytes == 1) {
                        ++nalUnitEnd;
                        break;
                    }

                    // No terminator is here, so skip as far as possible without stepping over one:
                    // by 2 if the last two bytes are zero, by 3 if only the last one is, otherwise
                    // by 4.
                    if ((nuintValue & 65535) == 0) {
                        nalUnitEnd += 2;
                    } else if ((nuintValue & 255) == 0) {
                        nalUnitEnd += 3;
                    } else {
                        nalUnitEnd += 4;
                    }
                }

                int length = nalUnitEnd - nalUnitStart;
                ByteBuffer duplicate = byteBuffer.duplicate();
                duplicate.position(nalUnitStart);
                duplicate.limit(length + nalUnitStart);
                ByteBuffer unit = duplicate.slice();
                int newCount = count + 1;
                int capacity = ArrayCapacity.expandedCapacity(units.length, newCount);
                if (capacity > units.length) {
                    units = Arrays.copyOf(units, capacity);
                }

                units[count] = unit;
                lookingForStartCode = false;
                count = newCount;
            } else {
                // Only zero bytes may appear between units, or findStartCode fails its checkState.
                // Reaching limit means only trailing zeros were left.
                int startCode = findStartCode(nalUnitEnd, byteBuffer);
                if (startCode == byteBuffer.limit()) {
                    break;
                }

                nalUnitStart = startCode + 3;
                nalUnitEnd = nalUnitStart;
                lookingForStartCode = true;
            }
        }

        return ObjectListFactory.asList(count, units);
    }

    /**
     * Returns the index of the next 00 00 01, so a four-byte 00 00 00 01 code gives its position
     * plus one. Returns limit when no start code remains.
     */
    public static int findStartCode(int searchStartPosition, ByteBuffer byteBuffer) {
        while (true) {
            if (searchStartPosition <= byteBuffer.limit() - 4) {
                int naluValue = byteBuffer.getInt(searchStartPosition);
                int upperBytes = naluValue & -256;
                if (upperBytes == 256) {
                    return searchStartPosition;
                }

                Assertions.checkState(upperBytes == 0, "Invalid Nal units");
                if ((naluValue & 255) == 1) {
                    return searchStartPosition + 1;
                }

                boolean positionZeroCheck = (naluValue & 255) == 0;
                Assertions.checkState(positionZeroCheck, "Invalid Nal units");
                ++searchStartPosition;
            } else {
                // If fewer than three bytes are left, all of them must be zero. If exactly three
                // are left, they must be 00 00 01, which is returned, or 00 00 00, which yields
                // limit.
                if (searchStartPosition > byteBuffer.limit() - 3) {
                    while (searchStartPosition < byteBuffer.limit()) {
                        Assertions.checkState(byteBuffer.get(searchStartPosition) == 0, "Invalid NAL units");
                        ++searchStartPosition;
                    }
                } else {
                    boolean shortValueZero = byteBuffer.getShort(searchStartPosition) == 0;
                    Assertions.checkState(shortValueZero, "Invalid NAL units");
                    byte byteValue = byteBuffer.get(searchStartPosition + 2);
                    if (byteValue == 1) {
                        return searchStartPosition;
                    }

                    Assertions.checkState(byteValue == 0, "Invalid NAL units");
                }

                return byteBuffer.limit();
            }
        }
    }
}
