package text;

import com.google.common.base.Strings;

/** Outlined message building: a prefix and a number, or Guava's lenient %s formatting. */
public final class MessageFormatter {
    private MessageFormatter() {}

    public static String join(int value, String prefix) {
        return prefix + value;
    }

    public static String format(int value, String prefix) {
        return prefix + value;
    }

    public static String format(String template, Object arg) {
        return Strings.lenientFormat(template, arg);
    }
}
