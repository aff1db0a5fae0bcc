package multimap;

import app.core.WrappedCollection;
import app.core.WrappedCollectionIterator;

/** Iterator of a WrappedCollection view owned by a KeyedListMap. */
public final class KeyedListMapIterator extends WrappedCollectionIterator {
    public KeyedListMapIterator(WrappedCollection view) {
        super(view);
    }
}
