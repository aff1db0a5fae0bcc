package app.core;

import kotlin.text.StringsKt;

public abstract class SuffixUtils {
  public static final String tailAfterTen(String raw) {
    // Null throws NullPointerException; under ten characters returns null.
    raw.getClass();
    if (raw.length() < 10) {
      return null;
    }
    return StringsKt.drop(raw, 10);
  }
}
