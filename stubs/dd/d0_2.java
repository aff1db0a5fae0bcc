// Stand-in for Guava's ImmutableList.Builder, under the shrunk build's name (no registry serves it): only the members that app.dispatch3.DispatchRunnable uses.
package dd;

import java.util.ArrayList;

public final class d0_2 {
  private final ArrayList<Object> items;

  public d0_2(int capacity) {
    items = new ArrayList<>(capacity);
  }

  public d0_2 b(Object item) {
    items.add(item);
    return this;
  }

  public v0_2 f() {
    return new v0_2(items);
  }
}
