/*
 * Null-checks raw, returns null below ten characters, else TextSlices.tailFrom(10, raw).
 */
package app.core;

import text.numeric.TextSlices;

public abstract class SuffixUtils {
  public static final String tailAfterTen(String raw) {
    raw.getClass();
    if (raw.length() < 10) {
      return null;
    }
    return TextSlices.tailFrom(10, raw);
  }
}
