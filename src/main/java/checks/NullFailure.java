package checks;

/** Outlined throw of a null check. */
public final class NullFailure {
    private NullFailure() {}

    public static void raise(String message) {
        throw new NullPointerException(message);
    }
}
