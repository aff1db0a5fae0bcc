package tj;

/** Kotlin's StringsKt.toDoubleOrNull under the shrunk build's names. */
public final class n_2 {
  private n_2() {}

  public static Double e(String text) {
    return kotlin.text.StringsKt.toDoubleOrNull(text);
  }
}
