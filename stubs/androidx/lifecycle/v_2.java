// An R8 outline holder that the shrunk build filed under androidx.lifecycle: the outlined throws of
// the library code that calls it, and a merged Guava Function lambda (kind picks it).
package androidx.lifecycle;

import com.google.common.base.Function;

public final class v_2 implements Function {
  public final int kind;

  public v_2(int kind) {
    this.kind = kind;
  }

  /** Media3's outlined "throw new IllegalStateException()". */
  public static void e() {
    throw new IllegalStateException();
  }

  /** Tink's outlined "throw new IllegalArgumentException(prefix + value)". */
  public static void k(String value, String prefix) {
    throw new IllegalArgumentException(prefix + value);
  }

  /** Kind 6 maps a player's entry; which of its values the library reads is not known, so the entry is handed on. */
  @Override
  public Object apply(Object input) {
    return input;
  }
}
