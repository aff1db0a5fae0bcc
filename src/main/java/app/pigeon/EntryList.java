package app.pigeon;

import com.google.common.base.Preconditions;
import java.util.AbstractMap;

/** The asList view of a MapEntrySet: entry i pairs the array's key and value at 2i and 2i+1. */
public final class EntryList extends ImmutableList {
    private final MapEntrySet entrySet;

    public EntryList(MapEntrySet entrySet) {
        this.entrySet = entrySet;
    }

    @Override
    public Object get(int index) {
        Preconditions.checkElementIndex(index, entrySet.count);
        return new AbstractMap.SimpleImmutableEntry(entrySet.entries[2 * index], entrySet.entries[2 * index + 1]);
    }

    @Override
    public int size() {
        return entrySet.count;
    }
}
