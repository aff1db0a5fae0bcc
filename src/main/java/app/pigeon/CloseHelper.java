package app.pigeon;

import java.io.Closeable;

import kotlin.io.CloseableKt;

/** Kotlin's Closeable.closeFinally under the name that the shrunk build gave it. */
public final class CloseHelper {
    private CloseHelper() {
    }

    public static void closeFinally(Closeable closeable, Throwable cause) {
        CloseableKt.closeFinally(closeable, cause);
    }
}
