// Kotlin's natural order comparator (private in the standard library), under the name this build gives it.
package ordering;

import java.util.Comparator;

public final class NaturalOrderComparator implements Comparator<Comparable> {
  public static final NaturalOrderComparator INSTANCE = new NaturalOrderComparator();

  @Override
  public int compare(Comparable a, Comparable b) {
    return a.compareTo(b);
  }
}
