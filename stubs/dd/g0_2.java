// Stand-in for Guava's ImmutableList, under the shrunk build's name (no registry serves it): only the members that app.dispatch3.DispatchRunnable uses.
package dd;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class g0_2 extends AbstractList<Object> {
  final List<Object> items;

  g0_2(Collection<?> items) {
    this.items = Collections.unmodifiableList(new ArrayList<>(items));
  }

  /** copyOf. */
  public static g0_2 o(Collection<?> items) {
    return new g0_2(items);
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
  public e0_2 listIterator(int index) {
    return new e0_2(items.listIterator(index));
  }
}
