/*
 * Immutable bundle of six ints, a flag and a string that writes itself to a Parcel as one framed
 * object of numbered fields; CREATOR builds instances on the reading side.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;
import app.parcel.AbstractParcelable;
import app.pigeon.ParcelWriter;

public final class ParcelableConfig extends AbstractParcelable {
    public static final Parcelable.Creator<ParcelableConfig> CREATOR = new ParcelableCreatorFactory(16);
    public final int fifthInt;
    public final boolean flag;
    public final int firstInt;
    public final int fourthInt;
    public final int secondInt;
    public final int sixthInt;
    public final String text;
    public final int thirdInt;

    public ParcelableConfig(int firstInt, int secondInt, int thirdInt, int fourthInt, int fifthInt, int sixthInt, boolean flag, String text) {
        this.firstInt = firstInt;
        this.secondInt = secondInt;
        this.thirdInt = thirdInt;
        this.fourthInt = fourthInt;
        this.fifthInt = fifthInt;
        this.sixthInt = sixthInt;
        this.flag = flag;
        this.text = text;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // The position returned by beginObject must be handed to finishObject once the last field
        // is written.
        int headerPosition = ParcelWriter.beginObject(parcel, 20293);
        // Each int is preceded by a header holding its field number, 1 to 6, and a size of 4.
        ParcelWriter.writeHeader(parcel, 1, 4);
        parcel.writeInt(this.firstInt);
        ParcelWriter.writeHeader(parcel, 2, 4);
        parcel.writeInt(this.secondInt);
        ParcelWriter.writeHeader(parcel, 3, 4);
        parcel.writeInt(this.thirdInt);
        ParcelWriter.writeHeader(parcel, 4, 4);
        parcel.writeInt(this.fourthInt);
        ParcelWriter.writeHeader(parcel, 5, 4);
        parcel.writeInt(this.fifthInt);
        ParcelWriter.writeHeader(parcel, 6, 4);
        parcel.writeInt(this.sixthInt);
        ParcelWriter.writeHeader(parcel, 7, 4);
        // The flag travels as field 7, an int of 1 or 0.
        parcel.writeInt(this.flag ? 1 : 0);
        // The text is field 8, written through writeString.
        ParcelWriter.writeString(parcel, 8, this.text);
        ParcelWriter.finishObject(parcel, headerPosition);
    }
}
