package ui;

/** Outlined throws named like a logger: checkState and checkArgument failures. */
public final class Logger {
    private Logger() {}

    public static void warn(String message) {
        throw new IllegalStateException(message);
    }

    public static void e(String message) {
        throw new IllegalArgumentException(message);
    }
}
