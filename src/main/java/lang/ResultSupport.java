package lang;

import kotlin.Result;

/** Kotlin's Result.exceptionOrNull for a boxed result value, as Java code holds it. */
public final class ResultSupport {
    public static Throwable exceptionOrNull(Object result) {
        return result instanceof Result.Failure ? ((Result.Failure) result).exception : null;
    }
}
