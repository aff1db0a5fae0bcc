/*
 * Reads a length-prefixed object made of tagged fields into an array indexed by field id. It then
 * builds the object for this creator's kind from fixed slots. Nested objects recurse through new
 * creators of kind 5 or 25.
 */
package app.core;

import android.graphics.Point;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * The barcode parcels' merged creator, reading what ParcelWriter wrote: kind 5 TextParcel,
 * 15 BarcodeParcel, 16 ParcelableConfig, 25 ParcelableStringPair. Unknown field ids are skipped.
 */
public class ParcelableCreatorFactory implements Parcelable.Creator {
    private final int kind;

    public ParcelableCreatorFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        int end = parcel.readInt();
        // The header's size is added to the position after the header, and after the escape int if
        // there is one, to give the offset where this object ends.
        end = readSize(parcel, end) + parcel.dataPosition();
        // The 17 slots hold ids 0 to 16; any higher id lands in slot 0.
        Object[] fields = new Object[17];
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The low 16 bits are the field id and the high 16 bits its size. For example, header
            // 0x00040002 is id 2 with 4 bytes.
            int id = header & 0xFFFF;
            int size = readSize(parcel, header);
            int start = parcel.dataPosition();
            fields[id < fields.length ? id : 0] = readField(parcel, id, size);
            // Seeking to start plus size keeps the reader aligned whatever readField consumed, so
            // skipped or unknown fields are passed over.
            parcel.setDataPosition(start + size);
        }
        switch (kind) {
            case 5:
                TextParcel text = new TextParcel();
                text.sender = (String) fields[2];
                text.recipient = (String) fields[3];
                return text;
            case 15:
                return new BarcodeParcel(asInt(fields[1]), (String) fields[2], (String) fields[3], (byte[]) fields[4], (Point[]) fields[5], asInt(fields[6]), null, null, null, null, (TextParcel) fields[11], null, (ParcelableStringPair) fields[13], null, null);
            case 16:
                return new ParcelableConfig(asInt(fields[1]), asInt(fields[2]), asInt(fields[3]), asInt(fields[4]), asInt(fields[5]), asInt(fields[6]), asInt(fields[7]) != 0, (String) fields[8]);
            default:
                return new ParcelableStringPair((String) fields[1], (String) fields[2]);
        }
    }

    private static int readSize(Parcel parcel, int header) {
        // A high half of all ones marks a size too large for 16 bits; that size then follows as
        // its own int.
        return (header & 0xFFFF0000) == 0xFFFF0000 ? parcel.readInt() : header >>> 16;
    }

    private static int asInt(Object value) {
        // A missing int field defaults to 0.
        return value == null ? 0 : (Integer) value;
    }

    private Object readField(Parcel parcel, int id, int size) {
        // Any field of exactly 4 bytes is read as an int before its id is looked at.
        if (size == 4) return parcel.readInt();
        // Only kind 15 dispatches on the id; every other kind reads each non-int field as a
        // string.
        switch (kind == 15 ? id : 0) {
            case 4:
                return parcel.createByteArray();
            case 5:
                Point[] corners = new Point[parcel.readInt()];
                for (int i = 0; i < corners.length; i++) {
                    int length = parcel.readInt();
                    // Each corner is preceded by a length int, and a length of zero means a null
                    // Point.
                    corners[i] = length == 0 ? null : Point.CREATOR.createFromParcel(parcel);
                }
                return corners;
            case 11:
                return new ParcelableCreatorFactory(5).createFromParcel(parcel);
            case 13:
                return new ParcelableCreatorFactory(25).createFromParcel(parcel);
            case 2:
            case 3:
            case 0:
                return parcel.readString();
            default:
                return null;
        }
    }

    @Override
    public Object[] newArray(int size) {
        switch (kind) {
            case 5:
                return new TextParcel[size];
            case 15:
                return new BarcodeParcel[size];
            case 16:
                return new ParcelableConfig[size];
            default:
                return new ParcelableStringPair[size];
        }
    }
}
