// Stand-in for Play services' AbstractSafeParcelable under the shrunk build's name.
package safeparcel;

import android.os.Parcelable;

public abstract class AbstractParcelable implements Parcelable {
    @Override
    public final int describeContents() {
        return 0;
    }
}
