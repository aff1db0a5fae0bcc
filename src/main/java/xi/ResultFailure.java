/*
 * Holds a failure's throwable in field a and prints it as Failure(...).
 */
package xi;

/** Kotlin's Result.Failure. */
public final class ResultFailure {
    public final Throwable a;

    public ResultFailure(Throwable exception) {
        this.a = exception;
    }

    @Override
    public String toString() {
        return "Failure(" + a + ")";
    }
}
