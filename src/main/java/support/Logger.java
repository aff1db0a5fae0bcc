package support;

/** Outlined throw: Kotlin's checkNotNull failure. */
public final class Logger {
    private Logger() {
    }

    public static void valueError(String message) {
        throw new IllegalStateException(message);
    }

    /** Kotlin's check() failure. */
    public static void stateError(String message) {
        throw new IllegalStateException(message);
    }
}
