package grouping;

import app.core.WrappedCollection;
import app.core.WrappedCollectionListIterator;

/** List iterator of a WrappedCollection view owned by a GroupedLists. */
public final class GroupedListsListIterator extends WrappedCollectionListIterator {
    public GroupedListsListIterator(WrappedCollection view) {
        super(view);
    }

    public GroupedListsListIterator(WrappedCollection view, int index) {
        super(view, index);
    }
}
