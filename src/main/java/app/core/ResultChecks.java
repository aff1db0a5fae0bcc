/*
 * Throws the exception held by a failed result and returns normally for any other value.
 */
package app.core;

/** Kotlin's throwOnFailure: a failed result's exception is thrown. */
public final class ResultChecks {
    private ResultChecks() {}

    public static void b(Object result) {
        if (result instanceof xi.ResultFailure) {
            // The generic rethrow lets a checked exception escape without being declared or
            // wrapped.
            ResultChecks.<RuntimeException>rethrow(((xi.ResultFailure) result).a);
        }
        kotlin.ResultKt.throwOnFailure(result);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> void rethrow(Throwable exception) throws T {
        throw (T) exception;
    }
}
