// Stand-in for Guava's ImmutableList: only the members that app.dispatch3.DispatchRunnable uses.
package dd;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class ImmutableList extends AbstractList<Object> {
  final List<Object> items;

  ImmutableList(Collection<?> items) {
    // Null elements are kept, unlike Guava's copyOf, which throws NullPointerException.
    this.items = Collections.unmodifiableList(new ArrayList<>(items));
  }

  /** copyOf. */
  public static ImmutableList o(Collection<?> items) {
    return new ImmutableList(items);
  }

  @Override
  public Object get(int index) {
    return items.get(index);
  }

  @Override
  public int size() {
    return items.size();
  }

  /** listIterator, unmodifiable. */
  @Override
  public ImmutableListIterator listIterator(int index) {
    return new ImmutableListIterator(items.listIterator(index));
  }
}
