// This build's name for Guava's ImmutableList iterator (ImmutableList.Itr): read-only, over a list.
package collect;

import com.google.common.collect.UnmodifiableListIterator;
import java.util.List;
import java.util.ListIterator;

public final class SequenceIterator extends UnmodifiableListIterator {
  private final ListIterator delegate;

  public SequenceIterator(List list, int index) {
    this.delegate = list.listIterator(index);
  }

  @Override public boolean hasNext() { return delegate.hasNext(); }
  @Override public Object next() { return delegate.next(); }
  @Override public boolean hasPrevious() { return delegate.hasPrevious(); }
  @Override public Object previous() { return delegate.previous(); }
  @Override public int nextIndex() { return delegate.nextIndex(); }
  @Override public int previousIndex() { return delegate.previousIndex(); }
}
