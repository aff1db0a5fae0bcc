package grouping;

import app.core.WrappedCollection;
import app.core.WrappedCollectionIterator;

/** Iterator of a WrappedCollection view owned by a GroupedLists. */
public final class GroupedListsIterator extends WrappedCollectionIterator {
    public GroupedListsIterator(WrappedCollection view) {
        super(view);
    }
}
