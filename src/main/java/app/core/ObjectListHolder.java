package app.core;

import java.util.Iterator;
import java.util.ListIterator;

/** ImmutableList.Itr of the shaded Guava copy: a read-only iterator over an immutable list. */
public final class ObjectListHolder implements Iterator {
    private final ListIterator delegate;

    public ObjectListHolder(BaseImmutableList list, int index) {
        this.delegate = list.listIterator(index);
    }

    @Override
    public boolean hasNext() {
        return delegate.hasNext();
    }

    @Override
    public Object next() {
        return delegate.next();
    }
}
