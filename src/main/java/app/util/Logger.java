package app.util;

/** An outlined throw named like a logger: a requirement (Kotlin's require) that failed. */
public final class Logger {
    private Logger() {}

    public static void e(String message) {
        throw new IllegalArgumentException(message);
    }
}
