package app.core;

import audio.TinkDispatcher;
import grouping.GroupedLists;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * Iterator of a WrappedCollection view (Guava's WrappedIterator): it fails once the view has
 * switched lists, and a removal keeps the owner's count and map entry in step.
 */
public class WrappedCollectionIterator implements Iterator {
    public final WrappedCollection view;
    public final Iterator delegateIterator;
    public final Collection originalDelegate;

    public WrappedCollectionIterator(WrappedCollection view) {
        this(view, view.delegate instanceof List ? ((List) view.delegate).listIterator() : view.delegate.iterator());
    }

    public WrappedCollectionIterator(WrappedCollection view, Iterator delegateIterator) {
        this.view = view;
        this.originalDelegate = view.delegate;
        this.delegateIterator = delegateIterator;
    }

    final void validate() {
        if (view.kind == 2) {
            view.refreshDelegate();
        } else {
            view.refreshAndVerify();
        }
        if (view.delegate != originalDelegate) {
            TinkDispatcher.throwConcurrentModification();
        }
    }

    /** Adds delta to the owner's value count (kind 1 keeps none). */
    final void count(int delta) {
        if (view.kind == 0) {
            ((ListValueMultiMap) view.owner).size += delta;
        } else if (view.kind == 2) {
            ((GroupedLists) view.owner).size += delta;
        }
    }

    @Override
    public boolean hasNext() {
        validate();
        return delegateIterator.hasNext();
    }

    @Override
    public Object next() {
        validate();
        return delegateIterator.next();
    }

    @Override
    public void remove() {
        delegateIterator.remove();
        count(-1);
        if (view.kind == 2) {
            view.pruneEmptyDelegate();
        } else {
            view.pruneEmptyDelegateFromMap();
        }
    }
}
