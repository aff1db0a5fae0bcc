// An outlined string builder: the text of prefix, value and suffix, ready for more.
package format;

public final class MessageFormatter {
  private MessageFormatter() {}

  public static StringBuilder concat(String prefix, long value, String suffix) {
    return new StringBuilder(prefix).append(value).append(suffix);
  }
}
