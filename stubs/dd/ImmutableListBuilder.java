// Stand-in for Guava's ImmutableList.Builder: only the members that app.dispatch3.DispatchRunnable uses.
package dd;

import java.util.ArrayList;

public final class ImmutableListBuilder {
  private final ArrayList<Object> items;

  public ImmutableListBuilder(int capacity) {
    items = new ArrayList<>(capacity);
  }

  public ImmutableListBuilder b(Object item) {
    items.add(item);
    return this;
  }

  public RegularImmutableList f() {
    return new RegularImmutableList(items);
  }
}
