package app.pigeon;

import com.google.common.base.Preconditions;

/** RegularImmutableList of the shaded Guava copy: the first size elements of an array. */
public final class RegularImmutableList extends ImmutableList {
    public final transient Object[] array;
    public final transient int size;

    private RegularImmutableList(Object[] array, int size) {
        this.array = array;
        this.size = size;
    }

    /** ImmutableList.asImmutableList: the array is used as it is, not copied. */
    public static RegularImmutableList k(int size, Object[] array) {
        return new RegularImmutableList(array, size);
    }

    @Override
    public Object get(int index) {
        Preconditions.checkElementIndex(index, size);
        return array[index];
    }

    @Override
    public int size() {
        return size;
    }
}
