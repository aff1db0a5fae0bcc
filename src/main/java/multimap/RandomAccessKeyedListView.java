package multimap;

import app.core.WrappedCollection;
import java.util.List;
import java.util.RandomAccess;

/** A WrappedCollection view, owned by a KeyedListMap, over a RandomAccess list. */
public final class RandomAccessKeyedListView extends WrappedCollection implements RandomAccess {
    public RandomAccessKeyedListView(KeyedListMap owner, Object key, List delegate, WrappedCollection parent) {
        super(owner, key, delegate, parent);
    }
}
