package grouping;

import app.core.WrappedCollection;
import java.util.List;
import java.util.RandomAccess;

/** A WrappedCollection view, owned by a GroupedLists, over a RandomAccess list. */
public final class RandomAccessGroupedListsView extends WrappedCollection implements RandomAccess {
    public RandomAccessGroupedListsView(GroupedLists owner, Object key, List delegate, WrappedCollection parent) {
        super(owner, key, delegate, parent);
    }
}
