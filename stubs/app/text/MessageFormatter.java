package app.text;

/** Stand-in for the outlined string concatenation that the SDK's toString methods call. */
public final class MessageFormatter {
    private MessageFormatter() {}

    public static String concat(StringBuilder builder, String value, String suffix) {
        return builder.append(value).append(suffix).toString();
    }

    public static String format(int value, String prefix, String suffix) {
        return prefix + value + suffix;
    }
}
