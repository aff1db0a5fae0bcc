// Guava's UnmodifiableListIterator, over a list's iterator.
package dd;

import java.util.ListIterator;

public final class ImmutableListIterator extends com.google.common.collect.UnmodifiableListIterator<Object> {
  private final ListIterator<Object> items;

  ImmutableListIterator(ListIterator<Object> items) {
    this.items = items;
  }

  @Override public boolean hasNext() { return items.hasNext(); }
  @Override public Object next() { return items.next(); }
  @Override public boolean hasPrevious() { return items.hasPrevious(); }
  @Override public Object previous() { return items.previous(); }
  @Override public int nextIndex() { return items.nextIndex(); }
  @Override public int previousIndex() { return items.previousIndex(); }
}
