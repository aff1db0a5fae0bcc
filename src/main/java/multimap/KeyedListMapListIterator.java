package multimap;

import app.core.WrappedCollection;
import app.core.WrappedCollectionListIterator;

/** List iterator of a WrappedCollection view owned by a KeyedListMap. */
public final class KeyedListMapListIterator extends WrappedCollectionListIterator {
    public KeyedListMapListIterator(WrappedCollection view) {
        super(view);
    }

    public KeyedListMapListIterator(WrappedCollection view, int index) {
        super(view, index);
    }
}
