// This build's name for Guava's RegularImmutableList (the empty list, EMPTY): a read-only list over an array.
package collect;

import java.util.AbstractList;
import java.util.RandomAccess;

public final class NalUnitList extends AbstractList implements RandomAccess {
  public static final NalUnitList EMPTY = new NalUnitList(new Object[0]);
  private final Object[] elements;

  private NalUnitList(Object[] elements) {
    this.elements = elements;
  }

  @Override
  public Object get(int index) {
    return elements[index];
  }

  @Override
  public int size() {
    return elements.length;
  }
}
