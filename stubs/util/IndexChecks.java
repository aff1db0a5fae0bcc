// Guava's Preconditions index checks, under the name the shaded Guava copy gives them.
package util;

import com.google.common.base.Preconditions;

public final class IndexChecks {
  private IndexChecks() {}

  public static int checkElementIndex(int index, int size) {
    return Preconditions.checkElementIndex(index, size);
  }

  public static void checkPositionIndexes(int start, int end, int size) {
    Preconditions.checkPositionIndexes(start, end, size);
  }
}
