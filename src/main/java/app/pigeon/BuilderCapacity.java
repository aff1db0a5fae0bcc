package app.pigeon;

/** ImmutableCollection.Builder of the shaded Guava copy: how far a builder's array grows. */
public final class BuilderCapacity {
    private BuilderCapacity() {}

    /** About 1.5 times the old capacity plus one, at least the next power of two at or above minCapacity. */
    public static int a(int oldCapacity, int minCapacity) {
        if (minCapacity < 0) {
            throw new AssertionError("cannot store more than MAX_VALUE elements");
        }
        int newCapacity = oldCapacity + (oldCapacity >> 1) + 1;
        if (newCapacity < minCapacity) {
            newCapacity = Integer.highestOneBit(minCapacity - 1) << 1;
        }
        return newCapacity < 0 ? Integer.MAX_VALUE : newCapacity;
    }
}
