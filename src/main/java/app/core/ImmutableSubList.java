/*
 * Provides a view of a contiguous slice of a parent BaseImmutableList, sharing the parent's
 * backing array instead of copying it. Indexes are checked against this slice's length and then
 * shifted by offset into the parent. The start index in the shared array is the parent's start
 * plus offset; the end index adds length as well.
 */
package app.core;

import util.IndexChecks;

public final class ImmutableSubList extends BaseImmutableList {
    public final transient int length;
    public final transient int offset;
    public final BaseImmutableList parent;

    public ImmutableSubList(BaseImmutableList parent, int offset, int length) {
        this.parent = parent;
        this.offset = offset;
        this.length = length;
    }

    @Override
    public final int getEndIndex() {
        return this.parent.getStartIndex() + this.offset + this.length;
    }

    @Override
    public final Object get(int index) {
        // Valid indexes are 0 to length minus 1, regardless of the parent's size.
        IndexChecks.checkElementIndex(index, this.length);
        return this.parent.get(index + this.offset);
    }

    @Override
    public final int getStartIndex() {
        return this.parent.getStartIndex() + this.offset;
    }

    @Override
    public final Object[] getInternalArray() {
        return this.parent.getInternalArray();
    }

    @Override
    public final BaseImmutableList subList(int fromIndex, int toIndex) {
        // Nested views are taken from the parent directly, so views do not chain. With offset 2,
        // subList(1, 3) asks the parent for 3 to 5.
        IndexChecks.checkPositionIndexes(fromIndex, toIndex, this.length);
        BaseImmutableList parentList = this.parent;
        int start = this.offset;
        return parentList.subList(fromIndex + start, toIndex + start);
    }

    @Override
    public final int size() {
        return this.length;
    }
}
