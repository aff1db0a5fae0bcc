// Stand-in for Guava's outlined Preconditions failures.
package checks;

public final class Failures {
    private Failures() {}

    public static void failArgumentCheck() {
        throw new IllegalArgumentException();
    }

    public static void failAssertion(String message) {
        throw new AssertionError(message);
    }
}
