// Stand-in for Guava's package-private CollectPreconditions, as this build names it.
package app.collect;

public final class Checks {
  private Checks() {}

  public static int checkNonnegative(int value, String name) {
    if (value < 0) {
      throw new IllegalArgumentException(name + " cannot be negative but was: " + value);
    }
    return value;
  }
}
