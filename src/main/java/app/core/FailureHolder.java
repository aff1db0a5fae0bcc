/*
 * Holds a non-null Throwable cause; the static block also builds one from a fixed message.
 */
package app.core;

public final class FailureHolder {
    static {
        new FailureHolder(new MessageHolder("Failure occurred while trying to finish a future.", 0));
    }

    public final Throwable cause;

    public FailureHolder(Throwable th) {
        th.getClass();
        this.cause = th;
    }
}
