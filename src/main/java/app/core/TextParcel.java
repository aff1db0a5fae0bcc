/*
 * Parcelable pair of sender and recipient strings, written as fields 2 and 3 inside one object
 * header and read back by the CREATOR from ParcelableCreatorFactory(5). Both fields are mutable
 * and set after construction.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.AbstractParcelable;
import app.pigeon.ParcelWriter;

public final class TextParcel extends AbstractParcelable {
    public static final Parcelable.Creator<TextParcel> CREATOR = new ParcelableCreatorFactory(5);
    public String sender;
    public String recipient;

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int headerPosition = ParcelWriter.beginObjectHeader(parcel, 20293);
        ParcelWriter.writeString(parcel, 2, this.sender);
        ParcelWriter.writeString(parcel, 3, this.recipient);
        ParcelWriter.finishObjectHeader(parcel, headerPosition);
    }
}
