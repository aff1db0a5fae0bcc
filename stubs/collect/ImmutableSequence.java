// This build's name for Guava's ImmutableList statics: immutable copies, and the empty list's iterator.
package collect;

import com.google.common.collect.ImmutableList;
import java.util.Collection;

public final class ImmutableSequence {
  public static final SequenceIterator EMPTY_ITERATOR = new SequenceIterator(NalUnitList.EMPTY, 0);

  private ImmutableSequence() {}

  public static ImmutableList wrap(Object[] elements) {
    return ImmutableList.copyOf(elements);
  }

  public static ImmutableList copyOf(Collection elements) {
    return ImmutableList.copyOf(elements);
  }
}
