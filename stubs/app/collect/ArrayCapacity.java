// Stand-in for Guava's package-private ImmutableCollection.Builder.expandedCapacity, as this build
// names it.
package app.collect;

public final class ArrayCapacity {
  private ArrayCapacity() {}

  /** The capacity to grow to: half again plus one, at least minCapacity. */
  public static int expandedCapacity(int oldCapacity, int minCapacity) {
    if (minCapacity < 0) {
      throw new IllegalArgumentException("cannot store more than Integer.MAX_VALUE elements");
    } else if (minCapacity <= oldCapacity) {
      return oldCapacity;
    }
    int newCapacity = oldCapacity + (oldCapacity >> 1) + 1;
    if (newCapacity < minCapacity) {
      newCapacity = Integer.highestOneBit(minCapacity - 1) << 1;
    }
    return newCapacity < 0 ? Integer.MAX_VALUE : newCapacity;
  }
}
