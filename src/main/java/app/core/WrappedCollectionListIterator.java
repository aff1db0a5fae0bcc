/*
 * Adds ListIterator moves to the wrapped iterator. Each call first checks that the view still
 * holds the same backing list and then forwards to that list's iterator. Additions keep the
 * owner's count and map entry in step.
 */
package app.core;

import java.util.List;
import java.util.ListIterator;

/** List iterator of a WrappedCollection view (Guava's WrappedListIterator). */
public class WrappedCollectionListIterator extends WrappedCollectionIterator implements ListIterator {
    public WrappedCollectionListIterator(WrappedCollection view) {
        super(view);
    }

    public WrappedCollectionListIterator(WrappedCollection view, int index) {
        // The view's delegate is cast to List, and iteration starts at the given index.
        super(view, ((List) view.delegate).listIterator(index));
    }

    /**
     * Every move goes through validate, so a view that has switched lists throws before the
     * delegate is touched.
     */
    private ListIterator delegateListIterator() {
        validate();
        return (ListIterator) delegateIterator;
    }

    @Override
    public boolean hasPrevious() {
        return delegateListIterator().hasPrevious();
    }

    @Override
    public Object previous() {
        return delegateListIterator().previous();
    }

    @Override
    public int nextIndex() {
        return delegateListIterator().nextIndex();
    }

    @Override
    public int previousIndex() {
        return delegateListIterator().previousIndex();
    }

    @Override
    public void set(Object value) {
        // set leaves the size unchanged, so no count is adjusted.
        delegateListIterator().set(value);
    }

    /** The first value of an emptied list puts the list back into the owner's map. */
    @Override
    public void add(Object value) {
        // Emptiness is read before the add, because afterwards the view is never empty. For
        // example, adding to an empty list sets wasEmpty, and the list is put back into the owner.
        boolean wasEmpty = view.isEmpty();
        delegateListIterator().add(value);
        count(1);
        if (wasEmpty) {
            if (view.kind == 2) {
                view.putDelegate();
            } else {
                view.syncDelegateToOwner();
            }
        }
    }
}
