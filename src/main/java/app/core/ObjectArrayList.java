/*
 * An immutable list over the first size slots of a backing array; any later slots are ignored.
 */
package app.core;

import com.google.common.base.Preconditions;

/** RegularImmutableList of the shaded Guava copy: the first size elements of an array. */
public final class ObjectArrayList extends BaseImmutableList {
    public static final ObjectArrayList EMPTY = new ObjectArrayList(0, new Object[0]);

    public final transient int size;
    public final transient Object[] array;

    public ObjectArrayList(int size, Object[] array) {
        this.size = size;
        this.array = array;
    }

    @Override
    public Object get(int index) {
        // An index at or past size throws even when the array is longer. For example, size 2 with
        // a five-slot array rejects index 3.
        Preconditions.checkElementIndex(index, size);
        return array[index];
    }

    @Override
    public int size() {
        return size;
    }

    @Override
    public int getStartIndex() {
        return 0;
    }

    @Override
    public int getEndIndex() {
        return size;
    }

    /**
     * Returns the backing array itself, with start 0 and end size marking the live part.
     */
    @Override
    public Object[] getInternalArray() {
        return array;
    }
}
