/*
 * Writes the binder of an optional binder provider into a Parcel.
 */
package app.core;

import android.os.Parcel;
import binder.BinderProvider;

public abstract class BinderParcelHelper {

    static {
        BinderParcelHelper.class.getClassLoader();
    }

    public static void writeBinder(final Parcel parcel, final BinderProvider provider) {
        // A null provider still writes a null strong binder, so the reading side gets null rather
        // than a missing entry.
        if (provider == null) {
            parcel.writeStrongBinder(null);
        } else {
            parcel.writeStrongBinder(provider.asBinder());
        }
    }
}
