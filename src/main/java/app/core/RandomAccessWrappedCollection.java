package app.core;

import java.util.List;
import java.util.RandomAccess;

/** A WrappedCollection view over a RandomAccess list (Guava's RandomAccessWrappedList). */
public final class RandomAccessWrappedCollection extends WrappedCollection implements RandomAccess {
    public RandomAccessWrappedCollection(ListValueMultiMap owner, Object key, List delegate, WrappedCollection parent) {
        super(owner, key, delegate, parent);
    }
}
