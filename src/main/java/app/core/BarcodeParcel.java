/*
 * Holds one barcode result in immutable form so that it can cross a Parcel boundary. The
 * constructor stores each value as given. writeToParcel lays the values out as numbered fields
 * inside a single object header, and the CREATOR built by ParcelableCreatorFactory(15) does the
 * reading. The field ids used here are what a reader matches on, so renumbering or reusing one
 * breaks reading.
 */
package app.core;

import android.graphics.Point;
import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.AbstractParcelable;
import app.pigeon.ParcelWriter;

public final class BarcodeParcel extends AbstractParcelable {
    public static final Parcelable.Creator<BarcodeParcel> CREATOR = new ParcelableCreatorFactory(15);
    public final int formatId;
    public final String rawValue;
    public final String displayValue;
    public final byte[] rawBytes;
    /**
     * Corner points are written as a typed array in field 5, with the caller's parcel flags passed
     * through.
     */
    public final Point[] corners;
    public final int flags;
    /**
     * These are typed detail objects, one per kind of barcode content. Each is written as its own
     * nested parcelable in fields 7 to 15, in declaration order.
     */
    public final AddressInfo addressInfo;
    public final CalendarInfo calendarInfo;
    public final EmailInfo emailInfo;
    public final PhoneInfo phoneInfo;
    public final TextParcel smsInfo;
    public final WifiInfo wifiInfo;
    public final ParcelableStringPair urlInfo;
    public final GeoInfo geoInfo;
    public final ContactInfo contactInfo;

    public BarcodeParcel(int formatId, String rawValue, String displayValue, byte[] rawBytes, Point[] corners, int flags, AddressInfo addressInfo, CalendarInfo calendarInfo, EmailInfo emailInfo, PhoneInfo phoneInfo, TextParcel smsInfo, WifiInfo wifiInfo, ParcelableStringPair urlInfo, GeoInfo geoInfo, ContactInfo contactInfo) {
        this.formatId = formatId;
        this.rawValue = rawValue;
        this.displayValue = displayValue;
        this.rawBytes = rawBytes;
        this.corners = corners;
        this.flags = flags;
        this.addressInfo = addressInfo;
        this.calendarInfo = calendarInfo;
        this.emailInfo = emailInfo;
        this.phoneInfo = phoneInfo;
        this.smsInfo = smsInfo;
        this.wifiInfo = wifiInfo;
        this.urlInfo = urlInfo;
        this.geoInfo = geoInfo;
        this.contactInfo = contactInfo;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int parcelFlags) {
        // The returned position is handed to finishObjectHeader at the end, so every field write
        // has to sit between these two calls.
        int headerPosition = ParcelWriter.beginObjectHeader(parcel, 20293);
        // Plain ints have no helper here. A header for field 1 with length 4, matching the four
        // bytes writeInt emits, comes just before the raw value.
        ParcelWriter.writeHeader(parcel, 1, 4);
        parcel.writeInt(this.formatId);
        ParcelWriter.writeString(parcel, 2, this.rawValue);
        ParcelWriter.writeString(parcel, 3, this.displayValue);
        ParcelWriter.writeByteArray(parcel, 4, this.rawBytes);
        ParcelWriter.writeTypedArray(parcel, 5, this.corners, parcelFlags);
        // The flags int uses the same header-then-writeInt pattern as formatId, as field 6.
        ParcelWriter.writeHeader(parcel, 6, 4);
        parcel.writeInt(this.flags);
        // Nested objects receive parcelFlags unchanged, so they see the same write context as this
        // object.
        ParcelWriter.writeParcelable(parcel, 7, this.addressInfo, parcelFlags);
        ParcelWriter.writeParcelable(parcel, 8, this.calendarInfo, parcelFlags);
        ParcelWriter.writeParcelable(parcel, 9, this.emailInfo, parcelFlags);
        ParcelWriter.writeParcelable(parcel, 10, this.phoneInfo, parcelFlags);
        ParcelWriter.writeParcelable(parcel, 11, this.smsInfo, parcelFlags);
        ParcelWriter.writeParcelable(parcel, 12, this.wifiInfo, parcelFlags);
        ParcelWriter.writeParcelable(parcel, 13, this.urlInfo, parcelFlags);
        ParcelWriter.writeParcelable(parcel, 14, this.geoInfo, parcelFlags);
        ParcelWriter.writeParcelable(parcel, 15, this.contactInfo, parcelFlags);
        ParcelWriter.finishObjectHeader(parcel, headerPosition);
    }
}
