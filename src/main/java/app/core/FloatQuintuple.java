/*
 * Immutable holder that copies five values out of a Snapshot as Floats.
 */
package app.core;

public final class FloatQuintuple {
    public final Float value1;
    public final Float value2;
    public final Float value3;
    public final Float value4;
    public final Float value5;

    public FloatQuintuple(final Snapshot snapshot) {
        // Each cast throws ClassCastException when the snapshot value is not a Float, and a null
        // value is copied as null.
        this.value1 = (Float) snapshot.value1;
        this.value2 = (Float) snapshot.value2;
        this.value3 = (Float) snapshot.value3;
        this.value4 = (Float) snapshot.value4;
        this.value5 = (Float) snapshot.value5;
    }
}
