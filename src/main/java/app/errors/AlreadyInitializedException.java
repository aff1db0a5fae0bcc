/*
 * Unchecked IllegalStateException subtype carrying only a message, so callers can catch this case
 * on its own.
 */
package app.errors;

public final class AlreadyInitializedException extends IllegalStateException {
    public AlreadyInitializedException(String message) {
        super(message);
    }
}
