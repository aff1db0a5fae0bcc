/*
 * Appends one value to a StringBuilder: through valueTransform when one is given, directly for
 * null, CharSequence or Character, otherwise via toString. A null value appends the text "null".
 */
package app.core;

import java.io.IOException;

import app.api.Consumer;

public abstract class ValueAppender {
  public static void appendValue(StringBuilder sb, Object value,
      Consumer valueTransform) throws IOException {
    if (valueTransform != null) {
      sb.append((CharSequence) valueTransform.invoke(value));
    } else if (value == null ? true : value instanceof CharSequence) {
      sb.append((CharSequence) value);
    } else if (value instanceof Character) {
      sb.append(((Character) value).charValue());
    } else {
      sb.append((CharSequence) value.toString());
    }
  }
}
