// Stand-in for one of ML Kit's barcode payload parcels that the scanner stand-in never fills
// (ZXing's results carry only the SMS and URL payloads here): an empty SafeParcelable.
package app.core;

import android.os.Parcel;
import app.pigeon.ParcelWriter;
import safeparcel.AbstractParcelable;

public final class GeoInfo extends AbstractParcelable {
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        ParcelWriter.finishObjectHeader(parcel, ParcelWriter.beginObjectHeader(parcel, 20293));
    }
}
