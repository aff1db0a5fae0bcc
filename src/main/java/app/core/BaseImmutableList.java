package app.core;

import com.google.common.base.Preconditions;
import java.util.AbstractList;
import java.util.RandomAccess;

/**
 * ImmutableList of the shaded Guava copy: a read-only list over a range of a backing array;
 * subList shares that array.
 */
public abstract class BaseImmutableList extends AbstractList implements RandomAccess {
    public abstract int getStartIndex();

    public abstract int getEndIndex();

    public abstract Object[] getInternalArray();

    @Override
    public BaseImmutableList subList(int fromIndex, int toIndex) {
        Preconditions.checkPositionIndexes(fromIndex, toIndex, size());
        int length = toIndex - fromIndex;
        if (length == size()) {
            return this;
        }
        return length == 0 ? ObjectArrayList.EMPTY : new ImmutableSubList(this, fromIndex, length);
    }
}
