// Stand-in for AndroidX's Preconditions.checkState (message first).
package checks;

public final class Checks {
    private Checks() {}

    public static void checkState(String message, boolean state) {
        if (!state) throw new IllegalStateException(message);
    }

    /** firebase-components' outlined throw: an IllegalStateException with the message. */
    public static void fail(String message) {
        throw new IllegalStateException(message);
    }
}
