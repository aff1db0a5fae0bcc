// Stand-in for the builder of an ML Kit log value of five floats (FloatQuintuple).
package app.core;

public final class Snapshot {
    public Object value1, value2, value3, value4, value5;
}
