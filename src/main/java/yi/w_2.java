package yi;

/** Kotlin's mapCapacity under the shrunk build's names. */
public final class w_2 {
  private w_2() {}

  public static int a(int expectedSize) {
    return kotlin.collections.MapsKt.mapCapacity(expectedSize);
  }
}
