// Stand-in for Guava's Preconditions.checkElementIndex under the shrunk build's name (outlined by R8): j throws
// IndexOutOfBoundsException unless 0 <= index < size.
package app.pigeon;

public final class g1_2 {
  private g1_2() {}

  public static int j(int index, int size) {
    return com.google.common.base.Preconditions.checkElementIndex(index, size);
  }
}
