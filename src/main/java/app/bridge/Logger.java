package app.bridge;

/** Outlined throws of the shaded Guava copy's multimap (Preconditions.checkArgument, the collection-spec assertion). */
public final class Logger {
    private Logger() {}

    public static void fail() {
        throw new IllegalArgumentException();
    }

    public static void warn(String message) {
        throw new AssertionError(message);
    }
}
