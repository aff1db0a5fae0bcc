/*
 * Wraps a failed storage read or write as an IOException whose message depends on kind and whose
 * cause is the wrapped throwable.
 */
package app.cache;

import java.io.IOException;

public final class StorageIoException extends IOException {
    public final int kind;
    public final Throwable failure;
    public final String message;

    public StorageIoException(int kind, Throwable th) {
        // Only kind 1 gives "Write failed"; 0 or any other value, such as 2, gives "Read failed".
        // The switch below stores the same text, so super and the overridden getMessage agree.
        super(kind == 1 ? "Write failed" : "Read failed", th);
        this.kind = kind;


        switch (kind) {
            case 1:
                this.failure = th;
                this.message = "Write failed";
                break;
            default:
                this.failure = th;
                this.message = "Read failed";
                break;
        }
    }

    @Override
    public final Throwable getCause() {
        switch (this.kind) {
            case 0:
                return this.failure;
            default:
                return this.failure;
        }
    }

    @Override
    public final String getMessage() {
        switch (this.kind) {
            case 0:
                return this.message;
            default:
                return this.message;
        }
    }
}
