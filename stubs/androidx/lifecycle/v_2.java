// An R8 outline holder that the shrunk build filed under androidx.lifecycle: the outlined throws of
// the library code that calls it.
package androidx.lifecycle;

public final class v_2 {
  private v_2() {}

  /** Media3's outlined "throw new IllegalStateException()". */
  public static void e() {
    throw new IllegalStateException();
  }
}
