// Stand-in for Guava's package-private ImmutableList.asImmutableList, as this build names it.
package app.collect;

import com.google.common.collect.ImmutableList;
import java.util.Arrays;

public final class ObjectListFactory {
  public static final EmptyHolder emptyHolder = new EmptyHolder();

  private ObjectListFactory() {}

  /** The first count elements, as an immutable list. */
  @SuppressWarnings("unchecked")
  public static <E> ImmutableList<E> asList(int count, Object[] elements) {
    return (ImmutableList<E>) ImmutableList.copyOf(Arrays.copyOf(elements, count));
  }
}
