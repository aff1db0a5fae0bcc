// Stand-in for AndroidX's Preconditions.checkState (message first).
package checks;

public final class Checks {
    private Checks() {}

    public static void checkState(String message, boolean state) {
        if (!state) throw new IllegalStateException(message);
    }
}
