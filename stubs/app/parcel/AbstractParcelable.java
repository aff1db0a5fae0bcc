// Stand-in for Play services' AbstractSafeParcelable under a second shrunk name.
package app.parcel;

public abstract class AbstractParcelable extends safeparcel.AbstractParcelable {
}
