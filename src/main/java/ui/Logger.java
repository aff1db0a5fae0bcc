package ui;

/** Outlined throws named like a logger: checkState and checkArgument failures, and a value outside those the caller accepts. */
public final class Logger {
    private Logger() {}

    public static void warn(String message) {
        throw new IllegalStateException(message);
    }

    public static void e(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void error(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void log(String message) {
        throw new IllegalStateException(message);
    }
}
