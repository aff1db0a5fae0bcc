package tj;

/** Kotlin's StringsKt number parsing under the shrunk build's names. */
public final class o_2 {
  private o_2() {}

  public static Long g(String text) {
    return kotlin.text.StringsKt.toLongOrNull(text);
  }

  public static Integer f(String text) {
    return kotlin.text.StringsKt.toIntOrNull(text);
  }
}
