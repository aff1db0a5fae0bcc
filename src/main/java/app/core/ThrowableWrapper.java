/*
 * Converts between a Throwable and Kotlin's Result.Failure: wrapFailure boxes a non-null
 * throwable, and throwIfFailure rethrows the boxed one.
 */
package app.core;

import kotlin.Result.Failure;

public abstract class ThrowableWrapper {
    public static final Failure wrapFailure(Throwable th) {
        th.getClass();
        return new Failure(th);
    }

    public static final void throwIfFailure(Object obj) {
        if (obj instanceof Failure) {
            // Any value that is not a Failure returns silently; a wrapped checked exception is
            // rethrown as it is.
            throw ThrowableWrapper.<RuntimeException>sneakyThrow(((Failure) obj).exception);
        }
    }

    // Rethrows any throwable, checked or not, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
