package app.core;

/** Kotlin's throwOnFailure under the shrunk build's name: a failed result's exception is thrown. */
public final class wg_2 {
    private wg_2() {}

    public static void b(Object result) {
        if (result instanceof xi.g_2) {
            wg_2.<RuntimeException>rethrow(((xi.g_2) result).a);
        }
        kotlin.ResultKt.throwOnFailure(result);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> void rethrow(Throwable exception) throws T {
        throw (T) exception;
    }
}
